/*
 * Maintains a tree of module rows (menus, controller modules and their actions) through the
 * inherited Dao: each row's cascade_id is its parent's cascade_id followed by its own id and "|",
 * and is_leaf records whether it has children. save and deleteData keep cascade_ids and the
 * parents' is_leaf flags consistent as nodes are added, moved or removed. updateActions turns a
 * controller's action list from ControllerService into child rows, each with an actionvalue that
 * is a bit index. hasActionPermission tests that bit in the logged-in user's BigInteger value.
 */
package com.talroto.jcdp.web.service.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.jcdp.core.helper.ZTreeHelper;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.core.model.ControllerInfo;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.module.ModuleInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 功能模块表(T_D_MODULE)-服务实现类
 */
@Service
public class ModuleServiceImpl extends Dao<ModuleInfo> implements ModuleService {
	/**
	 * Supplies the action JSON that updateActions turns into child rows.
	 */
	private ControllerService controllerService = new ControllerService();
	@Override
	public JSONArray getModuleList(boolean hasRoot, HttpServletRequest request, Parameter param, PageSet pageSet, OrderSet orderSet) throws Exception {
		JSONArray list = getJSONArray("getmodule_list", param, pageSet, orderSet);
		// An unpaged list is used as a tree, so each icon_name is resolved against the asset URL
		// plus the configured Icon16Path.
		if(pageSet == null){
			String assertUrl = ConfigHelper.getAssertUrl(request)+"/asset"+ConfigHelper.getProperty("Icon16Path");
			ZTreeHelper.zTreeIcon(list, "icon_name", assertUrl);
		}
		// The root pseudo-node is appended last so the tree has a top node.
		if(hasRoot)
			list.add(ModuleService.getRoot());
		return list;
	}

	@Override
	public JSONArray getPermissionList() throws Exception{
		JSONArray list = getJSONArray("getUserPermission_list", null);
		list.add(ModuleService.getRoot());
		return list;
	}

	public Integer getActionValue(String actionPath) throws Exception {
		Parameter p = new Parameter();
		p.put("href", actionPath);
		// Only moduletype 4 rows are matched, the same rows updateActions keys by href when it
		// reuses an actionvalue.
		p.put("moduletype", 4);
		return getScalar("getmodule_actionValue", p, Integer.class);
	}

	/**
	 * Yields null on an empty table; callers treat that as 0.
	 */
	public Integer getMaxActionValue() throws Exception{
		return getScalar("getmodule_maxActionValue", null, Integer.class);
	}

	public ModuleInfo getById(String id) throws Exception{
		// "root" has no stored row; the in-memory root object supplies the cascade prefix for
		// top-level children. A null id throws here.
		if(id.equals("root")) return ModuleService.getRootObj();
		Map<String, Object> param = new HashMap<>();param.put("id", id);
		return getEntity("getmodule_list", param);
	}

	public List<ModuleInfo> getListByParentID(String parentID) throws Exception{
		Map<String, Object> param = new HashMap<>();param.put("parent_id", parentID);
		return getEntityList("getmodule_list", param);
	}

	public List<ModuleInfo> getCascadeList(String cascadeID, boolean hasParent) throws Exception {
		// Prefix match: "R|P|" becomes "R|P|%", which selects P and every descendant; when
		// hasParent is false the exact value is also sent as cascade_id1.
		Map<String, Object> param = new HashMap<>();param.put("cascade_id", cascadeID+"%");
		if(!hasParent) param.put("cascade_id1", cascadeID);
		List<ModuleInfo> list = this.getEntityList("getmodule_cascadeList", param);
		return list;
	}
	
	public List<ModuleInfo> getParentList(String[] ids) throws Exception{
		Map<String, Object> param = new HashMap<>();param.put("id", ids);
		List<ModuleInfo> list = this.getEntityList("getmodule_parentList", param);
		return list;
	}

	@Transactional
	@Override
	public int save(ModuleInfo moduleInfo) throws Exception {
		// The parent is loaded first because both branches build cascade_id from it and it is
		// marked non-leaf at the end.
		ModuleInfo parentInfo = getById(moduleInfo.getParent_id());
		int result;
		if(StringUtil.isNotEmpty(moduleInfo.getId())){
			ModuleInfo oldModuleInfo = getById(moduleInfo.getId().toString());
			String oldCasc = oldModuleInfo.getCascade_id();
			// An update keeps the stored actionvalue and is_leaf, whatever the caller sent.
			int actionValue = oldModuleInfo.getActionvalue();
			moduleInfo.setActionvalue(actionValue);
			moduleInfo.setIs_leaf(oldModuleInfo.getIs_leaf());
			//如果父节点发生了变化，修改自身以及所有子节点cascade_id
			if(!oldModuleInfo.getParent_id().equals(moduleInfo.getParent_id())){
				List<ModuleInfo> plist = getListByParentID(oldModuleInfo.getParent_id().toString());
				// One remaining child means the moved node was the old parent's only child, so the
				// old parent becomes a leaf.
				if(plist.size()==1){
					ModuleInfo oldParentInfo = getById(oldModuleInfo.getParent_id());
					oldParentInfo.setIs_leaf(1);update(oldParentInfo);
				}
				moduleInfo.setActionvalue(oldModuleInfo.getActionvalue());
				// Example: new parent cascade "R|P|" and id "X" give "R|P|X|".
				String newCasc = parentInfo.getCascade_id()+moduleInfo.getId()+"|";
				// Descendants are fetched with the old prefix; for old "R|Q|X|", child "R|Q|X|C|"
				// is rewritten to "R|P|X|C|".
				List<ModuleInfo> list = getCascadeList(oldCasc, false);
				for(ModuleInfo info : list){
					info.setCascade_id(info.getCascade_id().replace(oldCasc,newCasc));
				}
				update(list);
				moduleInfo.setCascade_id(newCasc);
			}else{
				moduleInfo.setCascade_id(oldModuleInfo.getCascade_id());
			}
			result = update(moduleInfo);
		}else{
			// A new row takes the next free bit: a max of 7 gives 8, and an empty table gives 1.
			Integer maxActionValue = getMaxActionValue(); if(maxActionValue==null) maxActionValue = 0;
			moduleInfo.setActionvalue(maxActionValue+1);
			moduleInfo.setId(RandomUtil.get32UUID());
			moduleInfo.setCascade_id(parentInfo.getCascade_id()+moduleInfo.getId()+"|");
			moduleInfo.setIs_leaf(1);
			result = insert(moduleInfo);
			// A moduletype 1 row gets its actions inserted as children; updateActions sets is_leaf
			// to 0, so the row is written again.
			if(moduleInfo.getModuletype() == 1){
				updateActions(moduleInfo,false);
				update(moduleInfo);
			}
		}
		// Runs for both insert and update, so the parent is non-leaf after every save.
		if(parentInfo.getIs_leaf()!=0){
			parentInfo.setIs_leaf(0);
			update(parentInfo);
		}
		return result;
	}

	@Transactional
	@Override
	public int deleteData(String[] ids) throws Exception {
		int count = ids.length;
		List<String> deleteIds = new ArrayList<>();
		for(int i=0;i<ids.length;i++){
			String id = ids[i];
			deleteIds.add(id);
			ModuleInfo moduleInfo = getById(id);
			// Each id is deleted together with every descendant found by its cascade prefix.
			List<ModuleInfo> leafList = getCascadeList(moduleInfo.getCascade_id(), false);
			if(leafList != null && leafList.size()>0){
				for(ModuleInfo info : leafList){
					deleteIds.add(info.getId().toString());
				}
			}
		}
		// Parents are read before the delete, while the deleted rows still exist.
		List<ModuleInfo> pList = getParentList(ids);
		int result = delete(deleteIds.toArray());
		if(pList!=null){
			//父节点下已无子节点时，修改父节点状态为叶子节点
			for (ModuleInfo info : pList) {
				// A parent that has no children left after the delete is flagged as a leaf.
				List<ModuleInfo> list = getListByParentID(info.getId().toString());
				if(list==null || list.size()==0){
					info.setIs_leaf(1);
					update(info);
				}
			}
		}
		return result;
	}

	/**
	 * 更新父节点下的操作权限
	 * @param moduleInfo 父节点
	 */
	@Transactional
	private void updateActions(ModuleInfo moduleInfo,boolean isUpdate) throws Exception{
		JSONArray list = controllerService.getControllerActionJson(moduleInfo.getHref());
		// The counter starts at the current maximum and is incremented for each newly numbered
		// row, so new actions get consecutive bits.
		Integer maxActionValue = getMaxActionValue(); if(maxActionValue==null) maxActionValue = 0;
		// The module gains children; the caller persists this flag.
		moduleInfo.setIs_leaf(0);
		for (Object obj : list) {
			JSONObject json = (JSONObject) obj;
			ModuleInfo info = new ModuleInfo();
			info.setDisplay(0);
			info.setModuletype(json.getInteger("actiontype"));
			info.setId(json.getString("id"));
			info.setName(json.getString("name"));
			info.setHref(json.getString("href"));
			//给操作选择主页与列表页
			if(info.getModuletype()!=2 && info.getModuletype()!=3){
				info.setParent_id(json.getString("parent_id"));
			}else{
				info.setParent_id(moduleInfo.getId().toString());
				// On a refresh, the existing row with the same parent and type keeps its
				// actionvalue, so bits already granted to users still match.
				if(!isUpdate){
					info.setActionvalue(++maxActionValue);
				}else{
					Parameter p = new Parameter();
					p.put("parent_id",info.getParent_id());p.put("moduletype",info.getModuletype());
					ModuleInfo temp = getEntity("getmodule_object", p);
					if(temp!=null && temp.getId()!=null && StringUtil.isNotEmpty(temp.getId().toString())){
						info.setActionvalue(temp.getActionvalue());
					}else{
						info.setActionvalue(++maxActionValue);
					}
				}
				if(info.getModuletype()==2)
					info.setIcon_name("page.png");
				else
					info.setIcon_name("database.png");
			}
			// Each entry's cascade_id from the JSON is appended to the module's own cascade_id.
			info.setCascade_id(moduleInfo.getCascade_id()+json.getString("cascade_id"));
			// On a refresh, a type 4 row reuses the actionvalue of the existing type 4 row with
			// the same href; otherwise it gets the next number.
			if(info.getModuletype()==4){
				ModuleInfo temp = new ModuleInfo();
				if(isUpdate){
					Parameter p = new Parameter();
					p.put("href",info.getHref());p.put("moduletype",4);
					temp = getEntity("getmodule_object", p);
				}
				if(temp==null || temp.getId()==null || !StringUtil.isNotEmpty(temp.getId().toString())){
					info.setActionvalue(++maxActionValue);
				}else{
					info.setActionvalue(temp.getActionvalue());
				}
				info.setIcon_name("menu_item.png");
			}else if(info.getModuletype()==5){
				// Type 5 takes its bit index directly from the JSON.
				info.setActionvalue(json.getInteger("actionvalue"));
				info.setIcon_name("textfield_key.png");
			}
			info.setIs_auto_expand(0);info.setStatus(1);
			// Rows are always inserted here, never updated.
			insert(info);
		}
	}

	/**
	 * 检测控制器是否存在
	 * 删除不存在的
	 * 更新并生成含操作权限的模块数据
	 * 删除已不存在的权限
	 */
	@Transactional
	@Override
	public boolean updateAllModule() throws Exception {
		// The ids of all existing type 2–5 rows are collected before the actions are regenerated.
		List<String> deleteIDs = new ArrayList<>();	//待删除的权限id
		Parameter p = new Parameter();p.put("moduletype",1);
		List<ModuleInfo> list = getEntityList("getmodule_list", p);
		p.clear(); p.put("moduletype",new Object[]{2,3,4,5});
		JSONArray deleteList = getJSONArray("getmoduleIDsByModuleType", p);
		for (Object obj : deleteList) {
			JSONObject m = (JSONObject) obj;
			String id = m.getString("id");
			deleteIDs.add(id);
		}
		for (ModuleInfo info : list) {
			// A controller module whose href no longer resolves is queued for deletion; the others
			// get their actions regenerated in refresh mode.
			if(ControllerHelper.getControllerInfo(info.getHref())==null){
				deleteIDs.add(info.getId().toString());
			}else {
				updateActions(info,true);
			}
		}
		// One delete removes the collected action rows and the vanished controllers.
		delete(deleteIDs.toArray());
		return true;
	}

	public boolean hasActionPermission(String controllerPath,String actionName,HttpSession session) throws Exception {
		boolean hasPermi = false;
		ControllerInfo controllerInfo = ControllerHelper.getControllerInfo(controllerPath);
		ActionInfo actionInfo = controllerInfo.getAction(actionName);
		hasPermi = hasActionPermission(actionInfo, session);
		return hasPermi;
	}

	public boolean hasActionPermission(ActionInfo actionInfo,HttpSession session) throws Exception {
		boolean hasPermi = false;
		// userType 2 passes every check without a bit test.
		LoginUserInfo info = (LoginUserInfo) session.getAttribute("userInfo");
		if (info.getUserType().intValue() == 2)
			return true;
		BigInteger actionValue = info.getActionValue();
		// The looked-up index is stored on the ActionInfo; -1 marks "no matching row", so later
		// calls skip the query and deny.
		if(actionInfo.getActionValue()==null){
			Integer ac = getActionValue(actionInfo.getActionPath());
			if(ac == null) ac = -1;
			actionInfo.setActionValue(ac);
		}
		if (actionInfo.getActionValue() != -1)
			hasPermi = actionValue.testBit(actionInfo.getActionValue());
		return hasPermi;
	}
}
