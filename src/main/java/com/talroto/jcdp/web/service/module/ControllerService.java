/*
 * Turns the controller registry held by ControllerHelper into JSON for the module editor:
 * getControllerJson lists each registered controller by path and display name, and
 * getControllerActionJson flattens one controller's protected actions into a three-level tree.
 * Tree nodes are linked through parent_id and a cascade_id that chains ancestor ids separated by
 * "|", and every node id is newly generated on each call.
 */
package com.talroto.jcdp.web.service.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.core.model.ControllerInfo;
import com.talroto.util.RandomUtil;

import java.util.Map;

/**
 * 控制器、活动与数据处理类
 */
public class ControllerService {

    /**
     * These keys name the JSON fields used in the objects both methods build.
     */
    public static final String ATTR_ID = "id"; // 唯一标识
    public static final String ATTR_NAME = "name"; // 显示名称
    public static final String ATTR_URL = "href"; // URL
    public static final String ATTR_ACTIONTYPE = "actiontype"; // 功能类型
    public static final String ATTR_PID = "parent_id"; // 父模块ID
    public static final String ATTR_CASCADE = "cascade_id"; // 树形级联结构
    public static final String ATTR_ACTIONVALUE = "actionvalue"; // 动作值

    /**
     * 获取控制器映射列表集
     *
     * @return
     * @throws Exception
     */
    public JSONArray getControllerJson() throws Exception {

        JSONArray jsary = new JSONArray();
        Map<String, ControllerInfo> map = ControllerHelper.getControllerMap();
        Object[] keyList = map.keySet().toArray();

        // Order follows the map's key iteration; href holds the controller path that serves as the
        // map key.
        for (int i = 0; i < keyList.length; i++) {
            String key = keyList[i].toString();
            JSONObject controllerObject = new JSONObject();
            ControllerInfo ci = map.get(key);
            controllerObject.put(ATTR_NAME, ci.getDisplayName());
            controllerObject.put(ATTR_URL, key);
            jsary.add(controllerObject);
        }

        return jsary;
    }

    /**
     * 根据controller获取页面信息与活动信息
     *
     * @param path
     * @return
     * @throws Exception
     */
    public JSONArray getControllerActionJson(String path) throws Exception {
        ControllerInfo ci = ControllerHelper.getControllerInfo(path);
        // An unknown path yields an empty array rather than an error.
        if (ci == null)
            return new JSONArray();

        Map<String, ActionInfo> aim = ci.getActionInfoList();
        Object[] akl = aim.keySet().toArray();

        JSONArray jsary = new JSONArray();
        // Two fixed root nodes, actiontype 2 for pages and 3 for data, each with a cascade of just
        // its own id and "|"; they are added first, so parents precede their children in the
        // array.
        JSONObject pageObj = new JSONObject();
        pageObj.put(ATTR_ID, RandomUtil.get32UUID());
        pageObj.put(ATTR_NAME, "页面权限");
        pageObj.put(ATTR_ACTIONTYPE, 2);
        pageObj.put(ATTR_CASCADE, pageObj.get(ATTR_ID) + "|");

        JSONObject dataObj = new JSONObject();
        dataObj.put(ATTR_ID, RandomUtil.get32UUID());
        dataObj.put(ATTR_NAME, "数据权限");
        dataObj.put(ATTR_ACTIONTYPE, 3);
        dataObj.put(ATTR_CASCADE, dataObj.get(ATTR_ID) + "|");
        jsary.add(pageObj);
        jsary.add(dataObj);

        for (int i = 0; i < akl.length; i++) {
            String key = akl[i].toString();
            JSONObject objLevel2 = new JSONObject();
            ActionInfo ai = aim.get(key);

            // Actions with any other auth type are left out of the tree.
            if (ai.getAuthType() == AuthTypeEnum.PERMISSION) {
                objLevel2.put(ATTR_ID, RandomUtil.get32UUID());
                String objLevel2Cas = "";
                // DATA actions go under the data root and PAGE actions under the page root; any
                // other action type gets no parent_id and a cascade that starts at itself.
                switch (ai.getActionType()) {
                    case DATA:
                        objLevel2.put(ATTR_PID, dataObj.get(ATTR_ID));
                        objLevel2Cas = dataObj.getString(ATTR_CASCADE);
                        break;
                    case PAGE:
                        objLevel2.put(ATTR_PID, pageObj.get(ATTR_ID));
                        objLevel2Cas = pageObj.getString(ATTR_CASCADE);
                        break;
                }

                // The cascade extends the parent's, e.g. root "R|" plus action id "A" gives
                // "R|A|".
                objLevel2.put(ATTR_CASCADE, objLevel2Cas + objLevel2.getString(ATTR_ID) + "|");
                objLevel2.put(ATTR_NAME, ai.getDisplayName());
                objLevel2.put(ATTR_URL, ai.getActionPath());
                objLevel2.put(ATTR_ACTIONTYPE, 4);
                jsary.add(objLevel2);

                Map<Integer, String> opmap = ai.getOpList();
                Object[] opkeys = opmap.keySet().toArray();

                for (int j = 0; j < opkeys.length; j++) {
                    // Keys are parsed back to int, so the autoboxed lookup matches the Integer
                    // keys and actionvalue is stored as a number.
                    int okey = Integer.parseInt(opkeys[j].toString());
                    JSONObject objLevel3 = new JSONObject();
                    objLevel3.put(ATTR_ID, RandomUtil.get32UUID());

                    objLevel3.put(ATTR_PID, objLevel2.get(ATTR_ID));
                    objLevel3.put(ATTR_NAME, opmap.get(okey));
                    objLevel3.put(ATTR_URL, ai.getActionPath());
                    objLevel3.put(ATTR_ACTIONVALUE, okey);
                    objLevel3.put(ATTR_ACTIONTYPE, 5);
                    // Operation nodes (actiontype 5) share the action's href and extend its
                    // cascade, e.g. "R|A|" becomes "R|A|O|".
                    objLevel3.put(ATTR_CASCADE, objLevel2.getString(ATTR_CASCADE) + objLevel3.getString(ATTR_ID) + "|");

                    jsary.add(objLevel3);
                }

            }
        }
        return jsary;
    }

}
