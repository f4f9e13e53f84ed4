/*
 * Serves app install packages: a management page, paged and unpaged package lists, logged save and
 * delete actions, a lookup of the latest version, and file download. Each JSON endpoint wraps the
 * service result in a JsonResult. When the service returns a null list, an empty array is used
 * instead. getPkgList, getLastPkg and downFile declare AuthTypeEnum.NONE. downFile finds the
 * latest package record for the type, builds a path under the web root, and returns either a
 * BinaryView or a JSON failure message.
 */
package com.talroto.jcdp.web.controller.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.chat.ChatVersion;
import com.talroto.jcdp.web.service.chat.AppVersionService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.BinaryView;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

/**
 * APP安装包管理
 *
 */
@Controller(displayName = "APP安装包管理")
public class AppVersionController  extends BaseController {
    @Resource
    private AppVersionService appVersionService;

    /**
     * 首页
     * @return 首页视图
     */
    @Action(displayName = "APP安装包管理-首页",actionType = ActionTypeEnum.PAGE)
    public FreeMarkerView index() {
        FreeMarkerView view = page(getViewPath()+"/chat/appVersion.ftl");
        return view;
    }

    /**
     * 获取安装包列表
     * @param pkgType 安装包类型
     * @return 安装包列表json
     * @throws Exception
     */
    @Action(displayName = "获取安装包列表",authType = AuthTypeEnum.NONE)
    public JsonView getPkgList(int pkgType) throws Exception {
        JsonResult result = new JsonResult();
        JSONArray list =  appVersionService.getPkgList(pkgType);
        result.setSuccess(true);
        if (list != null) {
            result.setData(toDataTable(list,null));
        } else {
            result.setData(new JSONArray());
        }
        return new JsonView(result.toString(),false);
    }

    /**
     * APP安装包管理-应用列表
     * @param pkgType 安装包类型
     * @return json
     * @throws Exception
     */
    @Action(displayName = "APP安装包管理-应用列表")
    public JsonView getAppList(int pkgType, PageSet pageSet, OrderSet orderSet) throws Exception {
        JsonResult result = new JsonResult();
        // Same as getPkgList, but passes the paging and ordering sets to the service.
        JSONArray list =  appVersionService.getPkgList(pkgType, pageSet, orderSet);
        result.setSuccess(true);
        if (list != null) {
            result.setData(toDataTable(list,null));
        }
        else {
            result.setData(new JSONArray());
        }
        return new JsonView(result.toString(),false);
    }

    /**
     * 基础操作-编辑应用
     * @param chatVersion 安装包对象
     * @throws Exception
     */
    @Action(displayName = "基础操作-编辑应用",isLog = true)
    public TextView save(ChatVersion chatVersion) throws Exception {
        JsonResult jsonResult=new JsonResult();
        String result =appVersionService.save(chatVersion,request);
        // An empty string from the service means success. Any other text is appended to the
        // failure message.
        if(StringUtil.isEmpty(result)){
            jsonResult.setSuccess(true);
            jsonResult.setMessage("保存成功！");
        }else{
            jsonResult.setMessage("保存失败！"+result);
        }
        return new TextView(jsonResult.toString());
    }

    /**
     * 基础操作-刪除应用
     * @param ids 刪除记录ID數組
     * @throws Exception
     */
    @Action(displayName = "基础操作-删除应用",isLog = true)
    public JsonView delete(String[] ids) throws Exception {
        JsonResult jsonResult=new JsonResult();
        int result=0;
        result = appVersionService.delete(ids);
        // Success depends only on the service reporting more than zero deleted records.
        if(result>0) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        }else{
            jsonResult.setMessage("删除失败！");
        }
        return new JsonView(jsonResult.toString(),false);
    }

    /**
     * 获取APP最新版本信息
     * @param pkgType 安装包类型
     * @param isUpdatePkg  更新包
     * @return 最新安装包信息
     */
    @Action(displayName = "获取最新版本信息",authType = AuthTypeEnum.NONE)
    public JsonView getLastPkg(int pkgType,int isUpdatePkg) throws Exception {
        JsonResult result = new JsonResult();
        JSONObject chatVersion =appVersionService.getLastPkg(pkgType,isUpdatePkg);
        // An empty object from the service is reported as "no version found".
        if (chatVersion.size() > 0) {
            result.setSuccess(true);
            result.setData(chatVersion);
            result.setMessage("获取最新版本信息成功！");
        } else {
            result.setMessage("获取最新版本信息失败！");
        }
        return new JsonView(result.toString(),false);
    }

    /**
     * 下载文件
     * @param pkgType 安装包类型
     * @param isUpdatePkg  更新包
     * @param url 资源文件名
     * @return 文件视图，或未找到时的json
     * @throws Exception
     */
    @Action(displayName = "下载文件",authType = AuthTypeEnum.NONE)
    public Object downFile(int pkgType, int isUpdatePkg,String url) throws Exception {
        String webRoot = getServletContext().getRealPath("");
        // Drops one trailing "/" or "\" so the join below does not double the separator. For
        // example, "/srv/app/" becomes "/srv/app".
        if(webRoot.lastIndexOf("/")== webRoot.length()-1 || webRoot.lastIndexOf("\\")== webRoot.length()-1){
            webRoot = webRoot.substring(0,webRoot.length()-1);
        }
        //获取记录
        ChatVersion chatVersion =appVersionService.getLastPkgInfo(pkgType,isUpdatePkg);
        String fileUrl = "";
        if(chatVersion != null){
            // The url is appended with no separator. With pkgFileUrl "pkg/" and url "a.apk", the
            // path becomes webRoot + "/pkg/a.apk".
            fileUrl =  webRoot + "/"+chatVersion.getPkgFileUrl();
            if(url != null){
                // 不允许通过 ".." 访问安装包目录以外的文件
                if (url.contains("..")) {
                    // Clearing the path sends the request to the "not found" JSON reply below
                    // instead of reading a file.
                    fileUrl = "";
                } else {
                    fileUrl += url;
                }
            }
        }
        BinaryView binaryView = new BinaryView();
        try {
            // fileUrl is empty when no package record exists or when url contained "..".
            if(StringUtil.isEmpty(fileUrl)){
                JsonResult jsonResult=new JsonResult();
                jsonResult.setSuccess(false);
                jsonResult.setMessage("未找到指定信息！");
                return new JsonView(jsonResult.toString(),false);
            }
            binaryView = BinaryView.loadFromFile(fileUrl);
            // A null view means no file could be loaded from that path.
            if (binaryView == null) {
                JsonResult jsonResult=new JsonResult();
                jsonResult.setSuccess(false);
                jsonResult.setMessage("未找到指定文件！");
                return new JsonView(jsonResult.toString(),false);
            }
            else {
                setEncoder(binaryView);

                return binaryView;
            }
        }
        catch (Exception e) {
            // Any exception while loading or setting headers falls through to the generic "file
            // not found" JSON below.
            e.printStackTrace();
        }
        JsonResult jsonResult=new JsonResult();
        jsonResult.setMessage("未找到指定文件！");
        return new JsonView(jsonResult.toString(),false);
    }

    private void setEncoder(BinaryView binaryView) throws Exception {
        String fileName = binaryView.getFileName();
        // Takes the text after the last dot, in lower case, so "App.XML" gives "xml". A name
        // without a dot yields the whole name.
        String FileExt = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        // XML files get an XML content type. Every other file gets octet-stream and range and
        // cache headers, which are written straight onto the response.
        if (FileExt.equals("xml")) {
            binaryView.setContentType("application/xml");
        }
        else {
            binaryView.setContentDisposition("");
            response.setHeader("Content-Type",  "application/octet-stream;charset=UTF-8");
            response.setHeader("Accept-Ranges", "bytes");
            response.setHeader("Pragma", "public");
            response.setHeader("Cache-Control", "max-age=0");
        }
    }
}
