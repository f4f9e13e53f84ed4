/*
 * Renders the back-office login, download, home and portal pages, handles logout and the user's
 * menu, and serves uploaded files. The login and download pages fill the view with branding
 * attributes from ConfigHelper. When jcdp.serverPort is enabled, each page also gets a root URL
 * for the other scheme. The home page reuses login("") for those attributes and then switches the
 * template. File download builds a path under the web root, rejects anything outside the chosen
 * base, and sets the content type from the file extension.
 */
package com.talroto.jcdp.web.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.module.UserModuleService;
import com.talroto.jcdp.web.service.resource.ShortcutService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.BinaryView;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;
import java.io.File;
import java.io.IOException;

/**
 * 后台首页Controller
 */
@Controller(displayName = "系统后台")
public class IndexController extends BaseController {
    /**
     * Built with new rather than injected by the container, unlike userModuleService below.
     */
    ShortcutService shortcutService = new ShortcutService();
    @Resource
    UserModuleService userModuleService;

    /**
     * 登录页
     * @return
     */
    @Action(displayName = "登录", authType = AuthTypeEnum.NONE)
    public FreeMarkerView login(String forward){
        FreeMarkerView view = page(getViewPath() + "/login.ftl");
        //产品参数
        if(forward==null || forward.equals("null"))forward = "";
        JSONObject portConfig = ConfigHelper.getAsJSONObject("jcdp.serverPort");
        if ("https".equals(request.getScheme()) && portConfig.getBoolean("enable")) {
            //https访问 获取http根路径
            String path = request.getContextPath();
            String url = "http://" + request.getServerName() + ":" + portConfig.getIntValue("http") + path;
            view.setAttribute("webRootHttp", url);
        }else view.setAttribute("webRootHttp", view.getAttributes().get("webRoot"));
        view.setAttribute("appCTitle", ConfigHelper.getAppTitle());
        view.setAttribute("appETitle", ConfigHelper.getAppETitle());
        view.setAttribute("copyright", ConfigHelper.getAppCopyright());
        view.setAttribute("techSupport", ConfigHelper.getAppTechSupport());
        view.setAttribute("jcdpVersion", ConfigHelper.getVersion());
        // Double quotes become single quotes so the value carries no double quotes into the
        // template.
        view.setAttribute("appDownload", ConfigHelper.getJcdpAppDownload().replace("\"", "'"));
        view.setAttribute("forward", forward);
        return view;
    }

    /**
     * 下载客户端二维码页面路由
     * @return
     */
    @Action(displayName = "客户端二维码路由", authType = AuthTypeEnum.NONE)
    public FreeMarkerView downloadRouter(){
        FreeMarkerView view = page(getViewPath() + "/downloadRouter.ftl");
        return view;
    }
    /**
     * 下载客户端APP页面
     * @return
     */
    @Action(displayName = "下载客户端", authType = AuthTypeEnum.NONE)
    public FreeMarkerView downloadPage(){
        FreeMarkerView view = page(getViewPath() + "/downloadApp.ftl");
        //产品参数
        JSONObject portConfig = ConfigHelper.getAsJSONObject("jcdp.serverPort");
        // Mirror of login: an http request with switching enabled gets an https root built from
        // the configured https port.
        if ("http".equals(request.getScheme()) && portConfig.getBoolean("enable")) {
            //HTTP访问 获取https根路径
            String path = request.getContextPath();
            String url = "https://" + request.getServerName() + ":" + portConfig.getIntValue("https") + path;
            view.setAttribute("webRootHttps", url);
        }else view.setAttribute("webRootHttps", view.getAttributes().get("webRoot"));
        view.setAttribute("appCTitle", ConfigHelper.getAppTitle());
        view.setAttribute("appETitle", ConfigHelper.getAppETitle());
        view.setAttribute("copyright", ConfigHelper.getAppCopyright());
        view.setAttribute("techSupport", ConfigHelper.getAppTechSupport());
        view.setAttribute("jcdpVersion", ConfigHelper.getVersion());
        return view;
    }

    /**
     * 退出系统
     * @return
     */
    @Action(displayName = "退出系统",authType = AuthTypeEnum.NONE)
    public JsonView logout(){
        JsonResult result = new JsonResult();
        // No login is required, so this also succeeds for a caller without an authenticated
        // session.
        session.invalidate();
        result.setSuccess(true);
        return new JsonView(result.toString(),false);
    }

    @Action(displayName = "首页", actionType = ActionTypeEnum.PAGE, authType = AuthTypeEnum.LOGIN)
    public FreeMarkerView index(){
        // Calling login("") fills in the branding and webRootHttp attributes with an empty
        // forward; only the template path is replaced afterwards.
        FreeMarkerView view = login("");

        // One call returns both the shortcut list and the unread message count used below.
        JSONObject shortcuts = shortcutService.getShortcut(getCurrentUserInfo().getId().toString());

        view.setPath(getViewPath() + "/index.ftl");
        view.setAttribute("userInfo",getCurrentUserInfo());
        view.setAttribute("portalUrl",ConfigHelper.getProperty("portalUrl","/index/portal"));
        view.setAttribute("portalUpdateOnOpen",ConfigHelper.getProperty("portalUpdateOnOpen","false"));
        view.setAttribute("shortcut",shortcuts.get("shortcut"));
        view.setAttribute("msgCount",shortcuts.get("msgCount"));
        return view;
    }

    @Action(displayName = "获取菜单", authType = AuthTypeEnum.LOGIN)
    public JsonView getMenu() throws Exception {
        boolean isAdmin;
        String webUrl;
        UserInfo userInfo =  (UserInfo) getCurrentUserInfo();
        // Only user type 2 counts as admin when building the menu.
        isAdmin = userInfo.getUserType() == 2;
        // Icon base URL is the asset URL, then "/asset", then the Icon16Path property.
        webUrl = ConfigHelper.getAssertUrl(request) + "/asset" +
                ConfigHelper.getProperty("Icon16Path");

        JSONArray list = userModuleService.getUserMenu(isAdmin,userInfo.getActionValue(),webUrl);
        return new JsonView(list.toString(),false);
    }

    /**
     * 首页
     * @return
     */
    @Action(displayName = "首页", actionType = ActionTypeEnum.PAGE, authType = AuthTypeEnum.LOGIN)
    public FreeMarkerView portal() {
        FreeMarkerView view = page(getViewPath() + "/portal.ftl");
        UserInfo userInfo =  (UserInfo) this.getCurrentUserInfo();
        view.setAttribute("userInfo",userInfo);
        view.setAttribute("appCTitle", ConfigHelper.getAppTitle());
        view.setAttribute("portalCustomUrl",ConfigHelper.getProperty("portalCustomUrl","index/portal_custom"));
        return view;
    }

    /**
     * 首页-业务定制模块
     * @return
     */
    @Action(displayName = "首页-业务定制模块", actionType = ActionTypeEnum.PAGE, authType = AuthTypeEnum.LOGIN)
    public FreeMarkerView portal_custom() {
        FreeMarkerView view = page(getViewPath() + "/portal_custom.ftl");
        return view;
    }

    /**
     * 服务器下载文件
     * @param type 文件类型
     * @param url 文件路径
     * @return
     * @throws Exception
     */
    @Action(displayName = "文件", authType = AuthTypeEnum.NONE)
    public Object getFile(String type,String url) throws Exception {
        // Any trailing slash or backslash is trimmed so the "/" joins below do not double it.
        String webroot = getServletContext().getRealPath("");
        if(webroot.lastIndexOf("/") == webroot.length()-1 ||webroot.lastIndexOf("\\") == webroot.length()-1 )
            webroot = webroot.substring(0,webroot.length()-1);
        String addr = "";
        String filePath = webroot;
        // Only "avatars" and "group" add an upload subfolder. With any other type, url is appended
        // to the web root directly, so it must start with a separator to stay inside it. A null
        // type throws here.
        if(type.equals("avatars")) filePath += "/"+ ConfigHelper.getUploadUserImgRoot()+"/";
        if(type.equals("group")) filePath += "/"+ ConfigHelper.getUploadGroupImgRoot()+"/";
        String baseDir = filePath;
        filePath += url;

        BinaryView binaryView = new BinaryView();
        try {
            if(StringUtil.isEmpty(filePath)) {
                JsonResult jsonResult = new JsonResult();
                jsonResult.setSuccess(false);
                jsonResult.setMessage("未找到指定信息！");
                return new JsonView(jsonResult.toString(), false);
            }

            // 不允许跳出上传目录
            if(url != null && url.contains("..")) {
                JsonResult jsonResult = new JsonResult();
                jsonResult.setSuccess(false);
                jsonResult.setMessage("未找到指定文件！");
                return new JsonView(jsonResult.toString(), false);
            }

            // When no subfolder was added, the base is the web root itself, which also turns on
            // the WEB-INF/META-INF block.
            if(!isInsideBase(baseDir, filePath, baseDir.equals(webroot))) {
                JsonResult jsonResult = new JsonResult();
                jsonResult.setSuccess(false);
                jsonResult.setMessage("未找到指定文件！");
                return new JsonView(jsonResult.toString(), false);
            }

            // A null view is treated as "file not found" rather than as an error.
            binaryView = BinaryView.loadFromFile(filePath);
            if(binaryView==null) {
                JsonResult jsonResult = new JsonResult();
                jsonResult.setSuccess(false);
                jsonResult.setMessage("未找到指定文件！");
                return new JsonView(jsonResult.toString(), false);
            }
            // Content type is set only after the file has loaded, because it is derived from the
            // loaded file's name.
            setEncoder(binaryView);
            return binaryView;
        } catch (Exception e) {
            // The stack trace is printed and the exception is rethrown, so the framework still
            // sees the failure.
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Compares canonical paths, which have "." and ".." segments resolved, so the check sees the
     * real location. The trailing separator on the prefix stops a sibling from matching, e.g. base
     * /srv/up must not accept /srv/upload/x.png.
     */
    private boolean isInsideBase(String baseDir, String filePath, boolean webrootBase) throws IOException {
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(filePath).getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        if (!target.startsWith(prefix)) return false;
        // For the web-root base, the first path segment under it is compared case-insensitively,
        // so both web-inf/x and WEB-INF/x are refused.
        if (webrootBase) {
            String rel = target.substring(prefix.length());
            int idx = rel.indexOf(File.separatorChar);
            String first = idx < 0 ? rel : rel.substring(0, idx);
            if (first.equalsIgnoreCase("WEB-INF") || first.equalsIgnoreCase("META-INF")) return false;
        }
        return true;
    }

    /**
     * The extension is the text after the last dot, lowercased, e.g. "Photo.JPG" gives "jpg" and
     * then image/jpeg. A name with no dot uses the whole name.
     */
    private void setEncoder(BinaryView binaryView) throws Exception {
        String fileName = binaryView.getFileName();
        String FileExt = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        if (FileExt.equals("png")) {
            binaryView.setContentType("image/png");
        }else if (FileExt.equals("gif")) {
            binaryView.setContentType("image/gif");
        }else if (FileExt.equals("jpg") || FileExt.equals("jpeg")) {
            binaryView.setContentType("image/jpeg");
        }else if (FileExt.equals("webp")) {
            binaryView.setContentType("image/webp");
        }else {
            // Non-image files get an empty disposition, and binary download headers are written
            // straight onto the response.
            binaryView.setContentDisposition("");
            response.setHeader("Content-Type", "application/octet-stream;charset=UTF-8");
            response.setHeader("Accept-Ranges", "bytes");
            response.setHeader("Pragma", "public");
            response.setHeader("Cache-Control", "max-age=0");
        }

    }
}
