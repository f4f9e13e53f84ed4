<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
</head>
<body>
<h2>${appCTitle}: ${(userInfo.userName!'')?html}</h2>
<iframe src="${webRoot}/${portalCustomUrl?remove_beginning('/')}" style="width:100%;height:500px"></iframe>
</body>
</html>
