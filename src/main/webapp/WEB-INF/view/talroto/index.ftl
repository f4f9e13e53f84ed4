<!DOCTYPE html>
<html>
<head>
<meta charset="utf-8">
<title>${appTitle}</title>
<link rel="icon" href="${appIco}">
</head>
<body>
<h1><img src="${appLogo}" alt=""> ${appCTitle}</h1>
<p>${(userInfo.userName!'')?html} <a href="#" onclick="return signOut()">退出</a> 消息: ${msgCount!0}</p>
<ul>
<#list shortcut![] as s>
<li><a href="${s.href!''}">${s.title!''}</a><#if s.msgCount??> (${s.msgCount})</#if></li>
</#list>
</ul>
<ul id="menu"><li><a href="${webRoot}${portalUrl}" target="main">首页</a></li></ul>
<iframe name="main" src="${webRoot}${portalUrl}" style="width:100%;height:600px"></iframe>
<script>
var webRoot = "${webRoot?js_string}";
function post(url, done) {
    var x = new XMLHttpRequest();
    x.open('POST', webRoot + url);
    x.onload = function () { done(JSON.parse(x.responseText)); };
    x.send();
}
post('/index/getMenu', function (list) {
    var ul = document.getElementById('menu');
    for (var i = 0; i < list.length; i++) {
        var m = list[i], li = document.createElement('li'), a = document.createElement('a');
        if (m.icon) { var img = document.createElement('img'); img.src = m.icon; li.appendChild(img); }
        a.textContent = m.name;
        if (m.href) { a.href = webRoot + m.href + (m.moduletype == 1 ? '/index' : ''); a.target = 'main'; }
        li.appendChild(a);
        ul.appendChild(li);
    }
});
setInterval(function () { post('/chat/chat/onlineUserHeartBeat?userstatus=online', function () {}); }, 20000);
function signOut() {
    post('/index/logout', function () { location.href = webRoot + '/index/login'; });
    return false;
}
</script>
</body>
</html>
