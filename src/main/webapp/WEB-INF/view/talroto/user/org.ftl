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
<li>新增: ${(op_Add!false)?string('是', '否')}</li>
<li>编辑: ${(op_Eidt!false)?string('是', '否')}</li>
<li>删除: ${(op_Delete!false)?string('是', '否')}</li>
</ul>
</body>
</html>
