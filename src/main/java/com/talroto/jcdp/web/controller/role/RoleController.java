/*
 * Serves the role-management screen and its JSON endpoints: listing roles, editing, enabling or
 * disabling and deleting them, setting their function permissions, and adding or removing a role's
 * users. Each action reads filters from the request and hands the work to RoleService or
 * UserRoleService. It then wraps the outcome in a JsonResult whose success flag and message go
 * back to the page. The role list narrows its results by the caller's op keys 1, 2 and 4. save,
 * changeStatus and delete set a remark for the action log only when the service reports success.
 */
package com.talroto.jcdp.web.controller.role;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.role.RoleInfo;
import com.talroto.jcdp.web.service.module.ModuleService;
import com.talroto.jcdp.web.service.role.RoleService;
import com.talroto.jcdp.web.service.role.UserRoleService;
import com.talroto.jcdp.web.service.user.OrgService;
import com.talroto.jcdp.web.service.user.UserService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

@Controller(displayName = "角色信息")
public class RoleController extends BaseController {
	@Resource
	OrgService orgService;
	@Resource
	ModuleService moduleService;
	@Resource
	RoleService roleService;
	/**
	 * Optional bean: when no UserService is registered this stays null, which index exposes as
	 * hasUserService and getNoRoleUserList checks before attaching org data.
	 */
	@Autowired(required = false)
	UserService userService;
	@Resource
	UserRoleService userRoleService;

	@Action(displayName = "角色信息-主界面",actionType = ActionTypeEnum.PAGE)
	public FreeMarkerView index() {
		FreeMarkerView view = page(this.getViewPath() + "/role/role.ftl");
		//设置是否提供了用户服务
		view.setAttribute("hasUserService", userService!=null);
		LoginUserInfo userInfo=this.getCurrentUserInfo();
		// All permission lookups share one try, so if any of them throws, the exception is
		// recorded through setException and the view is still returned with whatever flags were
		// set before the failure.
		try {
			view.setAttribute("userType", userInfo.getUserType());
			// Each op_ flag tells the template whether the caller may run the named action on this
			// controller; op_Add and op_Eidt both test the same save action.
			view.setAttribute("op_Add", moduleService.hasActionPermission( this.getControllerPath(),"save", session));
			view.setAttribute("op_Delete", moduleService.hasActionPermission( this.getControllerPath(),"delete", session));
			view.setAttribute("op_Eidt", moduleService.hasActionPermission(this.getControllerPath(), "save", session));
			view.setAttribute("op_RoleStatus", moduleService.hasActionPermission(this.getControllerPath(), "changeStatus", session));
			view.setAttribute("op_setPermission", moduleService.hasActionPermission(this.getControllerPath(), "savePermission", session));
			view.setAttribute("op_setRoleUsers", moduleService.hasActionPermission( this.getControllerPath(),"selectUsersToRole", session));
		} catch (Exception e) {
			this.setException(e);
		}
		return view;
	}
	
	/**
	 * The opKey values 1, 2 and 4 are the grantable scopes, matching the three opValue labels for
	 * own roles, department roles and all roles.
	 */
	@Action(displayName = "基础操作-角色列表",opKey={1,2,4},opValue={"1.个人角色","2.部门角色","3.全部角色"})
    public JsonView list(PageSet pageSet, OrderSet orderSet) throws Exception {
        JsonResult jsonResult = new JsonResult();
        Parameter param = new Parameter();
        String key = request.getParameter("key");
        // A non-empty key is wrapped in percent signs, e.g. adm becomes %adm%, and that same
        // pattern is put under name, username and loginname; a missing or empty key adds none of
        // these filters.
        if (key != null && key.length() > 0) {
            key = "%" + key + "%";
            param.put("name", key);
            param.put("username", key);
            param.put("loginname", key);
        }
        LoginUserInfo loginUserInfo= this.getCurrentUserInfo();
        //判断权限
        if (!this.hasOpPermission(4)&&loginUserInfo.getUserType()!=2) {//不是全部角色权限
            if (this.hasOpPermission(2)) {//部门角色
            	 // The department scope is the cascade_id of the top org returned for the current
            	 // session with a trailing percent sign, so only values beginning with that prefix
            	 // match.
            	 String cascade_id=orgService.getCurrentUserOrgTop(session).getString("cascade_id");
                 param.put("cascade_id",cascade_id+"%");
            } else if (this.hasOpPermission(1)) {//个人角色
            	// Personal scope filters on the id of the logged-in user as creater_id.
            	param.put("creater_id", loginUserInfo.getId());
            }
        }
        jsonResult.setData(toDataTable(roleService.getListPageSet( param, pageSet, orderSet),pageSet));
        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(),false);
    }
	
    @Action(displayName = "基础操作-编辑角色信息",isLog=true)
    public TextView save(RoleInfo roleInfo) throws Exception {
        JsonResult jsonResult = new JsonResult();
        // An empty result, as judged by StringUtil.isEmpty, means success; any other string is an
        // error message passed to the client unchanged.
        String result = roleService.save(roleInfo,session);
        if(StringUtil.isEmpty(result)){
        	// The remark is set only after a successful save and reads the role id after the
        	// service call has run.
        	this.setRemark("ID:"+roleInfo.getId());
        	jsonResult.setSuccess(true);
        	jsonResult.setMessage("保存成功！");
        }else{
        	jsonResult.setMessage(result);
        }
        return new TextView(jsonResult.toString());
    }
    
	
	@Action(displayName = "基础操作-停用/启用角色",isLog=true)
	public JsonView changeStatus(String[] ids,int action) throws Exception {
		JsonResult jsonResult = new JsonResult();
		String result= roleService.updateRoleStatus(ids, action, session);
    	if(StringUtil.isEmpty(result)){	
			String act="更改角色状态";
			jsonResult.setSuccess(true);
			jsonResult.setMessage("操作成功！");
			// action 0 records a disable remark and 1 an enable remark; any other value keeps the
			// generic change-status remark set above.
			switch (action) {
			case 0:
				act="停用角色";
				break;
			case 1:
				act="启用角色";
				break;
			default:
				break;
			}
			this.setRemark(act);
    	}else{
    		jsonResult.setMessage(result);
    	}
		return new JsonView(jsonResult.toString(),false);

	}

	@Action(displayName = "设置功能权限-功能列表")
	public JsonView getPermissionList(String[] roleids) throws Exception {
		LoginUserInfo loginUserInfo=this.getCurrentUserInfo();
		// The service builds the permission tree from the selected role ids, the request and the
		// current user, and the array is returned as is, without a JsonResult wrapper.
		JSONArray  treeList=roleService.getRolePermissionList(roleids,request,loginUserInfo);
		return new JsonView(treeList.toString(),false);
	}
	
	@Action(displayName = "设置功能权限-保存功能权限",isLog=true)
	public JsonView savePermission(String[] roleids,int[] actionValue,String opJson) throws Exception {
		JsonResult jsonResult= new JsonResult();
		// actionValue and opJson go straight to the service together with the role ids; as in the
		// other actions, an empty result string means success.
		String result= roleService.saveUserPermission(roleids,actionValue,opJson, session);
    	if(StringUtil.isEmpty(result)){
    		jsonResult.setSuccess(true);
    		jsonResult.setMessage("操作成功！");
    	}else{
    		jsonResult.setMessage(result);
    	}
		return new JsonView(jsonResult.toString(),false);
	}
	
	@Action(displayName = "设置角色用户-未授权用户列表")
	public JsonView getNoRoleUserList(PageSet pageSet, OrderSet orderSet) throws Exception  {
		JsonResult jsonResult = new JsonResult();
		Parameter param = new Parameter();
		String key = request.getParameter("key");
		// Only the exact string true selects prefix matching on cascade_id; any other value,
		// including a missing parameter, filters on orgid equal to the pid parameter.
		if("true".equals(request.getParameter("iscascade"))){//如果为true，则根据cascade_id查询
			param.put("cascade_id", request.getParameter("cascade_id")+"%");
		}else{//为false，则根据pid查询即可
			param.put("orgid", request.getParameter("pid"));
		}
		// Unlike the role list, the key pattern here is put only under loginname and username.
		if (key != null && key.length() > 0) {
            key = "%" + key + "%";
            param.put("loginname", key);
            param.put("username", key);
        }
		//根据角色id查询
		param.put("roleid", request.getParameter("roleid"));
		//获取未和该角色关联的用户信息
		JSONArray userList = roleService.getNoRoleUserList(param, pageSet, orderSet);
		//给用户信息附加部门信息
		jsonResult.setData(toDataTable(userService == null ? userList : userService.getUsersWithOrgs(userList), pageSet));
		jsonResult.setSuccess(true);
		return new JsonView(jsonResult.toString(),false);
	}
	
	@Action(displayName = "设置角色用户-已授权用户列表")
	public JsonView getRoleUsers(PageSet pageSet, OrderSet orderSet) throws Exception {
		JsonResult jsonResult = new JsonResult();
		Parameter param = new Parameter();
		String key = request.getParameter("key");
		 if (key != null && key.length() > 0) {
	            key = "%" + key + "%";
	            param.put("loginname", key);
	            param.put("username", key);
	        }
        //界面选择的根据角色id查询
		param.put("roleid", request.getParameter("roleid"));
		// Only users tied to the request's roleid are listed, optionally narrowed by the key
		// pattern, and paged by pageSet.
		jsonResult.setData(toDataTable(roleService.getRoleUsers( param, pageSet, orderSet),pageSet));
		jsonResult.setSuccess(true);
		return new JsonView(jsonResult.toString(),false);
	}

    @Action(displayName = "设置角色用户-添加用户",isLog=true)
	public JsonView selectUsersToRole(String roleid,String[] userids) throws Exception {
		JsonResult jsonResult = new JsonResult();
		// The service returns a count; anything above zero counts as success, so a count of 0 is
		// reported as failure.
		if(roleService.selectUsersToRole(roleid,userids)>0){
			jsonResult.setSuccess(true);
			jsonResult.setMessage("添加成功！");
		}else{
			jsonResult.setMessage("添加失败！");
		}
		return new JsonView(jsonResult.toString(),false);
	}
	
    @Action(displayName = "设置角色用户-删除用户",isLog=true)
	public JsonView cancelUsersFromRole(String roleid,String[] userids) throws Exception {
		JsonResult jsonResult = new JsonResult();
		// The same count rule as selectUsersToRole applies: a count of 0 yields the failure
		// message.
		if(roleService.cancelUsersFromRole(roleid,userids)>0){
			jsonResult.setSuccess(true);
			jsonResult.setMessage("删除成功！");
		}else{
			jsonResult.setMessage("删除失败！");
		}
		return new JsonView(jsonResult.toString(),false);
	}
    
    @Action(displayName = "设置角色用户-修改角色授权",isLog=true)
    public JsonView updateRoleUsersRoleType(String urids,Integer rolepermissiontype) throws Exception {
        JsonResult jsonResult = new JsonResult();
        // urids arrives as one comma-separated string, e.g. 3,7 becomes the array [3, 7] before
        // the service call; on failure the service's message is appended to the fixed failure
        // text.
        String result= userRoleService.updateRoleUsersRoleType(urids.split(","), rolepermissiontype);
    	if(StringUtil.isEmpty(result)){	
			jsonResult.setSuccess(true);
			jsonResult.setMessage("修改用户角色授权成功！");
    	}else{
    		jsonResult.setMessage("修改用户角色授权失败！"+result);
    	}
        return new JsonView(jsonResult.toString(),false);
    }
	
	@Action(displayName = "基础操作-删除角色",isLog=true)
	public JsonView delete(String[] ids) throws Exception {
		JsonResult jsonResult = new JsonResult();
		// deleteBat receives the session along with the ids; a non-empty result is shown to the
		// user as the error.
		String result= roleService.deleteBat(ids,session);
    	if(StringUtil.isEmpty(result)){	
    		// On success the remark lists the ids joined with commas, e.g. ids {5, 9} give
    		// ids:5,9.
    		this.setRemark("ids:"+StringUtil.ArrayToString(ids, ","));
    		jsonResult.setSuccess(true);
    		jsonResult.setMessage("删除成功！");
    	}else{
    		jsonResult.setMessage(result);
    	}
    	return new JsonView(jsonResult.toString(),false);
	}
}
