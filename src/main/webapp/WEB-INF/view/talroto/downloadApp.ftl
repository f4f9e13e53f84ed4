<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
</head>
<body>
<h1><img src="${appLogo}" alt=""> ${appCTitle} ${appETitle}</h1>
<p>v${jcdpVersion}: <a href="${webRootHttps}/index/downloadPage">${webRootHttps}/index/downloadPage</a></p>
<p>${copyright} ${techSupport}</p>
</body>
</html>
