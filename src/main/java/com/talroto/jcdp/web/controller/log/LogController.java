/*
 * Shows the operation-log page and returns a paged log list whose rows depend on the caller. A
 * search key is turned into a LIKE pattern for three columns. The permission checks then add at
 * most one more filter, or return an error result before any query is made.
 */
package com.talroto.jcdp.web.controller.log;

import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.service.log.LogService;
import com.talroto.jcdp.web.service.user.OrgService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import javax.annotation.Resource;

@Controller(displayName = "操作日志")
public class LogController extends BaseController {

	@Resource
	OrgService orgService;
	@Resource
	LogService logService;
	
	/**
	 * 主界面
	 */
	@Action(displayName = "操作日志-主界面", actionType = ActionTypeEnum.PAGE)
	public FreeMarkerView index() {
		return this.page(this.getViewPath() + "/log/log.ftl");
	}

	/**
	 * 日志列表
	 */
	@Action(displayName = "日志列表", opKey = { 1, 2, 4 }, opValue = { "1.个人", "2.部门", "3.全部" })
	public JsonView list(PageSet pageSet, OrderSet orderSet) throws Exception {
		JsonResult jsonResult=new JsonResult();
		LoginUserInfo userInfo = getCurrentUserInfo();
		Parameter param=new Parameter();
		String key=request.getParameter("key");
		// The same "%key%" value is put under sessionid, loginname and username.
		if(key!=null&&key.length()>0){
			key="%"+key+"%";
			param.put("sessionid", key);
			param.put("loginname", key);
			param.put("username", key);
		}
		// The checks run in order and the first match wins. User type 2 or operation key 4 adds no
		// filter, so every log row is listed.
		if(userInfo.getUserType()==2||this.hasOpPermission(4)){
			//系统管理员或者有查询全部权限显示全部日志
		}else if(this.hasOpPermission(2)){
			//查询部门权限的日志就只可看到自己的日志和本部门人员的日志，需要传递当前登录人部门编号进行查询
			String cascade_id=orgService.getCurrentUserOrgTop(session).getString("cascade_id");
			// The department filter is a prefix match, so cascade id "X" becomes "X%" and also
			// matches ids that start with it.
			param.put("cascade_id", cascade_id+"%");
		}else if(this.hasOpPermission(1)){
			//查询个人权限的日志则只能看到自己的操作日志
			param.put("loginname1", this.getCurrentUserInfo().getLoginName());
		}else{
			// A caller with none of the keys 1, 2 or 4 gets success false and no data.
			jsonResult.setSuccess(false);
			jsonResult.setMessage("没有配置权限！请联系管理员。");
			return new JsonView(jsonResult.toString(), false);
		}
		jsonResult.setData(toDataTable(logService.getListPageSet(param, pageSet, orderSet), pageSet));
		jsonResult.setSuccess(true);
		return new JsonView(jsonResult.toString(), false);
	}
}
