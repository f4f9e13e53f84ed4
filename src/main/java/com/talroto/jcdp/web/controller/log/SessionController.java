/*
 * Shows the session-log page and returns a paged list of sessions filtered by the caller's
 * operation permissions, like the operation-log list. The checks go from key 4 (all sessions), to
 * key 2 (the department by cascade id prefix), to key 1 (own login name only), and then to an
 * error result. Unlike the log list, user type gives no shortcut here. The offline action removes
 * sessions by id through SessionService and records the ids as the action remark.
 */
package com.talroto.jcdp.web.controller.log;

import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.service.log.SessionService;
import com.talroto.jcdp.web.service.user.OrgService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

@Controller(displayName = "会话日志")
public class SessionController extends BaseController {

	@Resource
	OrgService orgService;
	@Resource
	SessionService sessionService;
	
	/**
	 * 主界面
	 */
	@Action(displayName = "会话日志-主界面", actionType = ActionTypeEnum.PAGE)
	public FreeMarkerView index() {
		FreeMarkerView page = this.page(this.getViewPath() + "/log/session.ftl");
		// Passes the current session id to the template so the page can tell which session belongs
		// to the viewer.
		page.setAttribute("currentSessionId", this.session.getId());
		return page;
	}

	/**
	 * 会话列表
	 */
	@Action(displayName = "会话列表", opKey = { 1, 2, 4 }, opValue = { "1.个人", "2.部门", "3.全部" })
	public JsonView list(PageSet pageSet, OrderSet orderSet) throws Exception {
		LoginUserInfo userInfo = getCurrentUserInfo();
		JsonResult jsonResult=new JsonResult();
		Parameter param=new Parameter();
		String key=request.getParameter("key");
		if(key!=null&&key.length()>0){
			key="%"+key+"%";
			param.put("loginname", key);
			param.put("username", key);
		}
		// Only operation key 4 grants the unfiltered list; user type is not checked here.
		if(this.hasOpPermission(4)){
			//有查询全部权限显示全部会话
		}else if(this.hasOpPermission(2)){
			//查询部门权限只可看到本部门人员的会话，需要传递当前登录人部门编号进行查询
			String cascade_id=orgService.getCurrentUserOrgTop(session).getString("cascade_id");
			// The prefix pattern matches the caller's top organization and every cascade id that
			// starts with it.
			param.put("cascade_id", cascade_id+"%");
		}else if(this.hasOpPermission(1)){
			//查询个人权限则只能看到自己的会话
			param.put("loginname1", userInfo.getLoginName());
		}else{
			jsonResult.setSuccess(false);
			jsonResult.setMessage("没有配置权限！请联系管理员。");
			return new JsonView(jsonResult.toString(), false);
		}
		jsonResult.setData(toDataTable(sessionService.getListPageSet(param, pageSet, orderSet), pageSet));
		jsonResult.setSuccess(true);
		return new JsonView(jsonResult.toString(), false);
	}

	@Action(displayName = "基础操作-强制下线",isLog=true)
	public JsonView offineUser(String[] ids) throws Exception{
		
		JsonResult jsonResult=new JsonResult();
		// deleteSession reports failure by returning text, so a null or empty result means
		// success. Only then is the remark set, e.g. ids {"a","b"} gives "ids:a,b", for this
		// action marked isLog=true.
		if(StringUtil.isEmpty(sessionService.deleteSession(ids))){
			jsonResult.setSuccess(true);
			this.setRemark("ids:"+StringUtil.ArrayToString(ids, ","));
			jsonResult.setMessage("强制下线成功！");
		}else{
			jsonResult.setMessage("强制下线失败！");
		}
		return new JsonView(jsonResult.toString(), false);
		
	}
}
