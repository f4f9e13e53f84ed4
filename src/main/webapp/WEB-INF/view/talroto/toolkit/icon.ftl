<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
</head>
<body>
<h2><img src="${appLogo}" alt="" width="32"> ${appTitle}</h2>
</body>
</html>
