package com.talroto.jcdp.core.helper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.util.StringUtil;

public class ZTreeHelper {

    /**
     * zTree 可以使用的json的list的处理函数，获取icon属性的相对路径
     * @param list 待处理的json列表，逐项处理
     * @param iconField icon属性名称，如"icon"
     * @param assertUrl 匹配的页面资源路径
     */
    public static void zTreeIcon(JSONArray list, String iconField, String assertUrl){
        // Changes the list's objects in place; every element must be a JSONObject.
        for(Object obj : list){
            zTreeIcon_Object(obj,iconField,assertUrl);
        }
    }

    /**
     * zTree 可以使用的json的处理函数，可以封装在应用的zTree的使用过程中，
     * 例如动态加载节点
     * @param obj jsonObject或jsonArray的其中一项
     * @param iconField 读取icon值的属性名称，如"icon"
     * @param assertUrl 匹配的页面资源路径
     */
    public static void zTreeIcon_Object(Object obj, String iconField, String assertUrl){
        JSONObject m = (JSONObject) obj;
        // Reads from iconField but always writes to "icon"; a null or empty value is left
        // unchanged.
        String icon = m.getString(iconField);
        if(StringUtil.isNotEmpty(icon)){
            // Example: assertUrl "/static" and icon "a.png" give "/static/a.png".
            m.put("icon", assertUrl + "/" + icon);
        }
    }
}
