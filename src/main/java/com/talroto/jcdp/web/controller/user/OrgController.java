/*
 * Serves the organisation-structure screen and its endpoints for reading the org tree, paging
 * child orgs, saving and deleting orgs, and fetching an org's full path. Read actions pick a scope
 * from the caller's op keys 1, 2 and 4 and pass it to OrgService. The scope goes either as a
 * numeric level or as parent_id and cascade_id filters. getOrgData, getListAll and getOrgTree
 * catch exceptions, record them with setException and return an empty result instead of failing.
 */
package com.talroto.jcdp.web.controller.user;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.jcdp.web.service.module.ModuleService;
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

@Controller(displayName = "组织架构")
public class OrgController extends BaseController {
	@Resource
	ModuleService moduleService;
	@Resource
	OrgService orgService;
	@Resource
	UserService userService;

	@Action(displayName = "组织架构-主界面",actionType = ActionTypeEnum.PAGE)
	public FreeMarkerView index() {
		FreeMarkerView view = page(this.getViewPath() + "/user/org.ftl");
		try {
			// op_Add and op_Eidt both test the save action; a failing check is recorded, and the
			// view is returned with the flags set so far.
			view.setAttribute("op_Add",
					moduleService.hasActionPermission(this.getControllerPath(),
							"save", session));
			view.setAttribute("op_Delete",
					moduleService.hasActionPermission(this.getControllerPath(),
							"delete", session));
			view.setAttribute("op_Eidt",
					moduleService.hasActionPermission(this.getControllerPath(),
							"save", session));
		} catch (Exception e) {
			this.setException(e);
		}
		return view;
	}

	@Action(displayName = "获取组织架构数据", authType = AuthTypeEnum.LOGIN)
	public JsonView getOrgData()  {
		JSONArray list=new JSONArray();
		try {
			// Any logged-in user gets the list built with scope value 4, the value getListAll uses
			// for all departments, whatever op keys they hold.
			list = orgService.getOrgList(true, session, 4, request);
		} catch (Exception e) {
			this.setException(e);
		}
		return new JsonView(list.toString(),false);
	}
	
    @Action(displayName = "组织架构列表-全部",opKey={1,2,4},opValue={"1.所属部门","2.行政部门","3.全部部门"})
    public JsonView getListAll() {
        JSONArray list=new JSONArray();
        try {
	    	LoginUserInfo userInfo= this.getCurrentUserInfo();
	    	// opValue starts at 0 and takes the highest key granted, checked in the order 4, then
	    	// 2, then 1; a caller with none of them keeps 0.
	    	Integer opValue=0;
	    	 //判断权限
	        if (this.hasOpPermission(4)) {
	        	opValue=4;
	        } else if(this.hasOpPermission(2)){
	        	opValue=2;
	        }else if(this.hasOpPermission(1)){
	        	opValue=1;
	        }
	        //判断用户类型
	        if(userInfo.getUserType()==2){
	        	opValue=4;
	        }
        	list=orgService.getOrgList(true,session,opValue,request);
	    } catch (Exception e) {
			this.setException(e);
		}
        return new JsonView(list.toString(), false);
    }

	
	@Action(displayName = "组织架构列表-分页",opKey={1,2,4},opValue={"1.所属部门","2.行政部门","3.全部部门"})
	public JsonView list(PageSet pageSet, OrderSet orderSet) throws Exception {
		JsonResult jsonResult = new JsonResult();
		Parameter param = new Parameter();
		String key = request.getParameter("key");
		String pid=request.getParameter("pid");
		if (key != null && key.length() > 0) {
            // The key is upper-cased before being wrapped, e.g. hr becomes %HR%, and it filters
            // only on name.
            key = "%" + key.toUpperCase() + "%";
            param.put("name", key);
        }
		//父部门为空且根据权限查询
		if(pid == null ){
			//判断权限
	        if (!this.hasOpPermission(4)) {
	            if (this.hasOpPermission(2)) {
	            	//查询根节点(行政部门id)
	            	pid=orgService.getCurrentUserOrgTop(session).getString("id");
	            	param.put("parent_id", pid);
	            } else if (this.hasOpPermission(1)) {//查询所属部门id
	            	pid=userService.getCurrentUserInfo(session).getDefaultOrgInfo().getId().toString();
	            	param.put("parent_id", pid);
	            }
	        }
		}else{//父部门不为空，则根据pid查询，且不超出权限范围
			// With a pid the parent filter is used as given; unless the caller has key 4, a
			// cascade_id prefix from the top org (key 2) or the default org (key 1) is added
			// alongside it.
			param.put("parent_id", pid);
			if (!this.hasOpPermission(4)) {
				if (this.hasOpPermission(2)) {
					param.put("cascade_id", orgService.getCurrentUserOrgTop(session).getString("cascade_id") + "%");
				} else if (this.hasOpPermission(1)) {
					param.put("cascade_id", userService.getCurrentUserInfo(session).getDefaultOrgInfo().getCascade_id() + "%");
				}
			}
		}
		jsonResult.setData(toDataTable(orgService.getListPageSet( param, pageSet, orderSet),pageSet));
		jsonResult.setSuccess(true);
		return new JsonView(jsonResult.toString(),false);
	}
	
	@Action(displayName = "基础操作-编辑组织",isLog=true)
	public TextView save(OrgInfo orgInfo) throws Exception {
		JsonResult jsonResult = new JsonResult();
		// The remark is set before saving, so it is present whether or not save returns a count
		// above 0.
		this.setRemark("ID:"+orgInfo.getId());
		if (orgService.save(orgInfo) > 0) {
			jsonResult.setSuccess(true);
			jsonResult.setMessage("保存成功！");
		} else {
			jsonResult.setMessage("保存失败！");
		}
		return new TextView(jsonResult.toString());
	}
	
    @Action(displayName = "基础操作-删除组织",isLog=true)
    public JsonView delete(String[] ids) throws Exception {
        JsonResult jsonResult = new JsonResult();
        // As in save, the remark is set before the delete runs; a count of 0 from deleteData gives
        // the failure message.
        this.setRemark("ids:"+StringUtil.ArrayToString(ids, ","));
        if (orgService.deleteData(ids) > 0) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        } else {
            jsonResult.setMessage("删除失败！");
        }
        return new JsonView(jsonResult.toString(),false);
    }
    
    @Action(displayName = "获取指定组织的完整路径",authType = AuthTypeEnum.LOGIN)
    public JsonView getOrgTree(String orgid) throws Exception { 
    	try {
			// On success the path array is wrapped in a JsonResult; on an exception it is recorded
			// and an empty JsonView is returned instead.
			JSONArray obj=orgService.getOrgTree(orgid);
			JsonResult result=new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(),false);
		} catch (Exception e) {
			this.setException(e);
			return new JsonView();
		}
    }

}
