<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
<script src="${asset_jspath}/md5.js"></script>
</head>
<body>
<h1><img src="${appLogo}" alt=""> ${appCTitle} ${appETitle}</h1>
<form onsubmit="return signIn(this)">
<p><label>用户名 <input name="userName" autofocus></label></p>
<p><label>密码 <input name="userPwd" type="password"></label></p>
<p><button type="submit">登录</button> <span id="msg"></span></p>
</form>
<p><a id="download" href="${webRootHttp}/index/downloadPage">下载客户端</a></p>
<p>${copyright} ${techSupport} v${jcdpVersion}</p>
<script>
var webRoot = "${webRoot?js_string}", forward = "${forward?js_string}";
function signIn(form) {
    var x = new XMLHttpRequest();
    x.open('POST', webRoot + '/chat/chat/login');
    x.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
    x.onload = function () {
        var r = JSON.parse(x.responseText);
        if (r.success) location.href = webRoot + (forward || '/index/index');
        else document.getElementById('msg').textContent = r.message;
    };
    x.send('userName=' + encodeURIComponent(form.userName.value) + '&userPwd=' + md5(form.userPwd.value));
    return false;
}
</script>
<script>
var appDownload = ${appDownload};
if (appDownload.custom) document.getElementById('download').href = appDownload.customurl;
</script>
</body>
</html>
