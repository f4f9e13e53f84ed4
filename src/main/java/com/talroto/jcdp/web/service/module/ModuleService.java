/*
 * Service contract for the module tree on top of BaseDao<ModuleInfo>. It covers listing, lookup by
 * id, parent or cascade path, saving, deleting, and checking whether a session may run a
 * controller action. Two static helpers build the tree root in memory with the fixed id "root",
 * first as a ModuleInfo and then as a JSON node.
 */
package com.talroto.jcdp.web.service.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.web.model.module.ModuleInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.JsonUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface ModuleService extends BaseDao<ModuleInfo>{

    String MODULE_ROOT_ID = "root";
    String CASCADE_SPLIT = "|";

    static ModuleInfo getRootObj(){
        ModuleInfo moduleInfo = new ModuleInfo();
        moduleInfo.setId(MODULE_ROOT_ID);
        moduleInfo.setName(ConfigHelper.getAppTitle());
        moduleInfo.setIs_leaf(0);
        moduleInfo.setStatus(1);
        moduleInfo.setIs_auto_expand(1);
        // Uses a literal "|" equal to CASCADE_SPLIT on both sides of the id. Changing one without
        // the other makes the root path inconsistent with other cascade paths.
        moduleInfo.setCascade_id("|"+ MODULE_ROOT_ID +"|");
        return moduleInfo;
    }

    static JSONObject getRoot(){
        ModuleInfo moduleInfo = getRootObj();
        JSONObject obj = JsonUtil.toJsonObject(moduleInfo);
        // open=true marks the node as expanded. The id key is set directly to "root" so the JSON
        // carries it whatever JsonUtil emits for the inherited id.
        obj.put("open",true);
        obj.put("id", ModuleService.MODULE_ROOT_ID);
        return obj;
    }


    JSONArray getModuleList(boolean showDisabled, HttpServletRequest request, Parameter parameter, PageSet pageSet, OrderSet orderSet) throws Exception;
    JSONArray getPermissionList()throws Exception;
    Integer getActionValue(String moduleId) throws Exception;
    Integer getMaxActionValue() throws Exception;
    ModuleInfo getById(String id) throws Exception;
    List<ModuleInfo> getListByParentID(String parentID) throws Exception;
    List<ModuleInfo> getCascadeList(String cascadeID,boolean include_self) throws Exception;
    List<ModuleInfo> getParentList(String[] ids)throws Exception;
    int save(ModuleInfo obj) throws Exception;
    int deleteData(String[] ids) throws Exception;
    boolean updateAllModule() throws Exception;
    boolean hasActionPermission(String controller, String action, HttpSession session) throws Exception;
    boolean hasActionPermission(ActionInfo actionInfo, HttpSession session) throws Exception;
}
