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
<li>用户类型: ${userType!''}</li>
<li>用户服务: ${hasUserService?string('是', '否')}</li>
<li>新增: ${(op_Add!false)?string('是', '否')}</li>
<li>编辑: ${(op_Eidt!false)?string('是', '否')}</li>
<li>删除: ${(op_Delete!false)?string('是', '否')}</li>
<li>启用/停用: ${(op_RoleStatus!false)?string('是', '否')}</li>
<li>设置权限: ${(op_setPermission!false)?string('是', '否')}</li>
<li>设置角色用户: ${(op_setRoleUsers!false)?string('是', '否')}</li>
</ul>
</body>
</html>
