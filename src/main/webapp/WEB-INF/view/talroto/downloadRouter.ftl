<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
</head>
<body>
<h1><img src="${appLogo}" alt=""> ${appTitle}</h1>
<p><a href="${webRoot}/index/downloadPage">下载客户端</a></p>
</body>
</html>
