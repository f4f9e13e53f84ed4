<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
</head>
<body>
<h2><img src="${appLogo}" alt="" width="32"> ${appTitle}</h2>
<ul>
<li>系统缺省: ${cateType_sys?string('是', '否')}</li>
<li>业务应用: ${cateType_buss?string('是', '否')}</li>
</ul>
</body>
</html>
