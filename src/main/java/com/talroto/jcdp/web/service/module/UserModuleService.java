/*
 * Service contract for per-user module permissions on top of BaseDao<UserModuleInfo>, plus two
 * static helpers that decorate a zTree-style JSON node list in place. Both helpers resolve the
 * icon base URL once, then pick a rule for each node by moduletype. Types 0–4 and 6 treat
 * actionvalue as a bit index into a BigInteger. Type 5 treats it as a mask, matched by href
 * against per-action integers. toDisableModuleTree only sets chkDisabled from the logged-in user's
 * own rights, while toSelectPermission also sets checked from the permission being edited.
 */
package com.talroto.jcdp.web.service.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ZTreeHelper;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.module.UserModuleInfo;
import com.talroto.orm.dao.BaseDao;

import java.math.BigInteger;

import javax.servlet.http.HttpServletRequest;

public interface UserModuleService extends BaseDao<UserModuleInfo> {

    static void toDisableModuleTree(JSONArray treeList, HttpServletRequest request, LoginUserInfo loginUserInfo){
        String assertUrl = ConfigHelper.getAssertUrl(request) + "/asset" + ConfigHelper.getProperty("Icon16Path");
        for (int i = 0; i < treeList.size(); i++) {
            JSONObject node = treeList.getJSONObject(i);
            ZTreeHelper.zTreeIcon_Object(node, "icon_name", assertUrl);
            // Unboxing to int means a node without moduletype throws NullPointerException. Types
            // outside the listed cases keep only the icon change.
            int moduleType = node.getInteger("moduletype");
            switch (moduleType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                    Integer mValue = node.getInteger("actionvalue");
                    //判断不能授权的权限
                    if (loginUserInfo != null && loginUserInfo.getUserType() != 2) {
                        // chkDisabled is true when the user's own bit is clear; for example,
                        // actionvalue 3 against a user value of 8 (binary 1000) stays enabled. A
                        // user of type 2 is never restricted here.
                        node.put("chkDisabled", !loginUserInfo.getActionValue().testBit(mValue));
                    }
                    break;

                case 5:
                    String actionUrl = node.getString("href");
                    BigInteger opValue = node.getBigInteger("actionvalue");
                    if (loginUserInfo != null) {
                        loginUserInfo.getOpValue().forEach(((s, integer) -> {
                            if (s.equalsIgnoreCase(actionUrl)) {
                                // The node is disabled unless every bit of opValue is in the
                                // user's integer for the matching href: 6 & 7 = 6 leaves it
                                // enabled, while 6 & 4 = 4 disables it. With several
                                // case-insensitive matches the last one wins, and with none the
                                // flag is left unset.
                                node.put("chkDisabled", !opValue.and(BigInteger.valueOf(integer)).equals(opValue));
                            }
                        }));
                    }
                    break;
            }

        }
    }

    static void toSelectPermission(JSONArray treeList, JSONArray opList, BigInteger permission, HttpServletRequest request, LoginUserInfo loginUserInfo) {
        String assertUrl = ConfigHelper.getAssertUrl(request) + "/asset" + ConfigHelper.getProperty("Icon16Path");
        for (Object obj : treeList) {
            JSONObject node = (JSONObject) obj;
            ZTreeHelper.zTreeIcon_Object(obj, "icon_name", assertUrl);
            int moduleType = node.getInteger("moduletype");
            switch (moduleType) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                    Integer mValue = node.getInteger("actionvalue");
                    // A negative actionvalue makes testBit throw ArithmeticException.
                    node.put("checked", permission.testBit(mValue));
                    if (loginUserInfo != null && loginUserInfo.getUserType() != 2) {
                        node.put("chkDisabled", !loginUserInfo.getActionValue().testBit(mValue));
                    }
                    break;
                case 5:

                    String actionUrl = node.getString("href");
                    BigInteger opValue = node.getBigInteger("actionvalue");
                    if (loginUserInfo != null) {
                        loginUserInfo.getOpValue().forEach(((s, integer) -> {
                            if (s.equalsIgnoreCase(actionUrl)) {
                                node.put("chkDisabled", !opValue.and(BigInteger.valueOf(integer)).equals(opValue));
                            }
                        }));
                    }

                    // Only the first opList entry whose action matches href decides checked.
                    // Without a match, the node's checked key stays unset.
                    for (Object opObj : opList) {
                        JSONObject op = (JSONObject) opObj;
                        if (op.getString("action").equalsIgnoreCase(actionUrl)) {
                            node.put("checked", opValue.and(op.getBigInteger("value")).equals(opValue));
                            break;
                        }

                    }


                    break;
            }
        }
    }

    UserModuleInfo getByUserID(String id) throws Exception;

    JSONArray getUserPermissionList(String[] userIDs,boolean showDisabled,BigInteger permission,HttpServletRequest request, LoginUserInfo loginUserInfo) throws Exception;

    int saveUserPermission(String[] roleIDs,int[] modules,String actionopJson) throws Exception;

    JSONArray getUserMenu(boolean contain_leaf,BigInteger actionValue,String userID) throws Exception;
}
