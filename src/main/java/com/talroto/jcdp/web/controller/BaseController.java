/*
 * Base for web controllers: builds FreeMarker page views pre-filled with title, asset paths and
 * web root, wraps rows into a rows/total JSON object for data tables, and checks the session
 * user's operation permissions. Titles and permission checks both look up the current controller
 * and action through ControllerHelper by this controller's path and action name.
 */
package com.talroto.jcdp.web.controller;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.core.model.ControllerInfo;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.mvc.Controller;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.util.UrlUtil;

import java.util.Map;

public class BaseController extends  Controller {
    public static final String ASSET_PATH="/asset";

    protected String getViewPath(){
    	return ConfigHelper.getViewPath(request.getHeader("user-agent"));
    }
    
    /**
     * The title is the controller display name, then /action display name if the action is
     * registered, then -app title, e.g. Users/Edit-Admin. Asset URLs join the asset base, /asset
     * and the user-agent-dependent page style.
     */
    private void FreemarkerViewAddBaseAttr(FreeMarkerView view){
    	ControllerInfo controllerInfo=  ControllerHelper.getControllerInfo(getControllerPath());
        ActionInfo actionInfo=controllerInfo.getAction(getActionName());
        String title=controllerInfo.getDisplayName() ;
        if(actionInfo!=null)
        	title+="/"+actionInfo.getDisplayName();
        title+="-"+ConfigHelper.getAppTitle();
        String pageStyle=ConfigHelper.getPageStyle(request.getHeader("user-agent"));
        String assetPath=ConfigHelper.getAssertUrl(request);
        String webRoot=UrlUtil.getRootUrl(request);
        
        view.setAttribute("asset_path", assetPath+ASSET_PATH);
        view.setAttribute("appIco",assetPath+ASSET_PATH+"/"+ConfigHelper.getAppIco());
        view.setAttribute("appLogo",assetPath+ASSET_PATH+"/"+ConfigHelper.getAppLogo());
        view.setAttribute("asset_jspath", assetPath+ ASSET_PATH + "/js/" + pageStyle);
        view.setAttribute("asset_csspath", assetPath + ASSET_PATH + "/css/" + pageStyle);
        view.setAttribute("webRoot", webRoot);
        view.setAttribute("appTitle", title);  	
    }
    
    protected FreeMarkerView page(String path){
        FreeMarkerView view= new FreeMarkerView(path);
        FreemarkerViewAddBaseAttr(view);
        return view;
    }

    protected JSONObject toDataTable(JSONArray rows, PageSet pageSet){
        JSONObject data = new JSONObject();
        if(rows==null) rows=new JSONArray();
        data.put("rows",rows);
        if(pageSet!=null){
            // With a page index above zero, total is the full record count; otherwise it is the
            // number of rows given. Without a pageSet, total is left out.
            if (pageSet.getPageIndex() > 0) {
                data.put("total", pageSet.getRecordCount());
            } else {
                data.put("total", rows.size());
            }
        }
        return data;
    }

    protected LoginUserInfo getCurrentUserInfo(){
        // Null when the session has no userInfo attribute.
        return (LoginUserInfo)getSession().getAttribute("userInfo");
    }

    /**判断当前用户是否对currentPath具有opValue权限值*/
    protected boolean hasOpPermission(int opValue){
       return hasOpPermission(this.getControllerPath(),this.getActionName(),opValue);
    }

    protected boolean hasOpPermission(String controllerPath,String actionName,int opValue){
        boolean hasPermi=false;
        LoginUserInfo info=this.getCurrentUserInfo();
        // 用户类型2拥有全部权限
        if(info.getUserType()==2)
            return true;

        Map<String,Integer> opList=info.getOpValue();
        // An empty map, or no entry for this action path, gives false.
        if(opList.size()>0) {
            String path = ControllerHelper.getActionPath(controllerPath, actionName);
            if (opList.containsKey(path)) {
                int value = opList.get(path);
                // Every requested bit must be granted: stored 5 (0101) passes opValue 4, but fails
                // opValue 6 since 5 & 6 = 4.
                if ((value & opValue) == opValue)
                    hasPermi = true;
            }
        }
        return  hasPermi;
    }
}
