<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${errorMsg?html}</title>
</head>
<body>
<p>${errorMsg?html}</p>
</body>
</html>
