/*
 * Keeps one row per user that holds the granted action bits as a base-36 string plus an op JSON,
 * and uses ModuleService to build permission trees and menus from those bits. Before each
 * ModuleService query, moduleService is pointed at this DAO's current executor.
 */
package com.talroto.jcdp.web.service.module;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ZTreeHelper;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.module.UserModuleInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;

import java.math.BigInteger;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

/**
 * 用户权限信息(T_D_USER_MERGE_MODULE)-服务实现类
 */
@Service
public class UserModuleServiceImpl extends Dao<UserModuleInfo> implements UserModuleService {
    @Resource
    private ModuleService moduleService;
	public UserModuleInfo getByUserID(String userID) throws Exception {
        Parameter p = new Parameter();
        p.put("userid",userID);
		return getEntity("getUserModuleByUserID", p);
    }

    public JSONArray getUserPermissionList(String[] userIds, boolean isForCurrentUser,BigInteger userPermi, HttpServletRequest request, LoginUserInfo loginUserInfo) throws Exception{
        JSONArray treeList = new JSONArray();
        // Module queries run on this service's current executor.
        moduleService.use(getCurrentExecutor());
        treeList = moduleService.getPermissionList();
        /*
        判断用户id的个数，若个数为1则搜索权限信息。
        若个数大于1则显示权限树。
        */
        if(userIds.length==1){
            UserModuleInfo userModuleInfo = getByUserID(userIds[0]);
            if (userModuleInfo != null) {
                JSONArray opList = JSON.parseArray(userModuleInfo.getActionop_json());
                JSONArray currentUserOp = new JSONArray();
                //判断是准备权限树给当前用户还是为了给其他操作员修改权限
                if(!isForCurrentUser){
                    // When editing another user, that user's stored bits are parsed: for example,
                    // "15" in base 36 is 41, which sets bits 0, 3 and 5.
                    userPermi = new BigInteger(userModuleInfo.getActionvalue(),36);
                }
                else {
                	// For the current user, op values come from the session login info and are
                	// turned into {action, value} objects.
                	Map<String,Integer> opValue = loginUserInfo.getOpValue();
                	opValue.forEach((action,value)-> {
                        JSONObject op = new JSONObject();
                        op.put("action",action);
                        op.put("value",value);
                        currentUserOp.add(op);
                    });
                }
                UserModuleService.toSelectPermission(treeList,isForCurrentUser? currentUserOp:opList,userPermi,request, loginUserInfo);
            } else {
                // A user with no saved row gets the tree in its disabled form.
                UserModuleService.toDisableModuleTree(treeList, request, loginUserInfo);
            }
        }
        else {
            UserModuleService.toDisableModuleTree(treeList, request, loginUserInfo);
        }
        return treeList;
    }

    @Transactional
    public int saveUserPermission(String[] userIds,int[] actionValue,String opJson) throws Exception{
        int result = 0;
        BigInteger totalValue = BigInteger.ZERO;
        // Each index sets one bit: {0,3,5} gives 41, stored as "15". Duplicates are harmless, and
        // a negative index makes setBit throw ArithmeticException.
        for(int anActionValue : actionValue)
            totalValue = totalValue.setBit(anActionValue);
        String value = totalValue.toString(36);
        for(String userId:userIds){
            UserModuleInfo userModuleInfo = new UserModuleInfo();
            userModuleInfo.setUserid(userId);
            userModuleInfo.setActionvalue(value);
            userModuleInfo.setActionop_json(opJson);
            // Insert or update keyed by userid; every user receives the same value and opJson, and
            // result adds up the affected rows.
            UserModuleInfo temp = getByUserID(userId);
            if(temp != null) {
                userModuleInfo.setId(temp.getId());
                result += update(userModuleInfo);
            } else {
                userModuleInfo.setId(RandomUtil.get32UUID());
                result += insert(userModuleInfo);
            }
        }
        return result;
	}

    public JSONArray getUserMenu(boolean isFull, BigInteger actionValues,String iconPath) throws Exception{
        JSONArray menu = new JSONArray();
        moduleService.use(getCurrentExecutor());
        Parameter p = new Parameter();
        // Only moduletypes 0, 1 and 6 are menu rows.
        Object[] types = new Object[]{0,1,6};
        p.put("moduletype",types);
        JSONArray list = moduleService.getJSONArray("getUserMenuList", p);
        if(isFull)
            menu = list;
        else
            for(Object obj:list) {
                JSONObject module = (JSONObject)obj;
                // A module is kept only if its bit is set: actionvalue 3 gives 8, and 8 AND 41
                // equals 8, so it is included.
                BigInteger moduleValue = BigInteger.ZERO.setBit(module.getInteger("actionvalue"));
                if(moduleValue.and(actionValues).equals(moduleValue))
                    menu.add(module);
            }
        // Icons are resolved whether or not the list was filtered.
        ZTreeHelper.zTreeIcon(menu,"icon_name",iconPath);
        return menu;
    }
}
