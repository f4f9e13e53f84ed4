/*
 * Serves the chat client's HTTP actions for server time, login and logout, session checks,
 * presence, profile editing, organisation browsing and friend management, each handing the work to
 * ChatService, OrgService or UserExtService. Every action except nowtime and login is declared
 * with LOGIN auth. Several actions take the caller's identity from the inherited session or from
 * getCurrentUserInfo rather than from a parameter. Actions that get a String back from the service
 * treat an empty one as success and otherwise send it as the failure message. Actions wrapped in
 * try/catch pass any exception to setException and return an empty JsonView instead of a
 * JsonResult.
 */
package com.talroto.jcdp.web.controller.chat;

import com.alibaba.druid.util.StringUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.chat.ChatFriends;
import com.talroto.jcdp.web.model.chat.ChatFriendsApply;
import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.chat.ChatService;
import com.talroto.jcdp.web.service.user.OrgService;
import com.talroto.jcdp.web.service.user.UserExtService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.util.DateUtil;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

@Controller(displayName = "基本功能")
public class ChatController extends BaseController{
	@Resource
	private ChatService chatService;
	@Resource
	private OrgService orgService;
	@Resource
	UserExtService userExtService;
	/**
	 * Answers without login with the server clock as epoch milliseconds in plain text.
	 */
	@Action(displayName = "获取服务器时间", authType = AuthTypeEnum.NONE)
	public TextView nowtime() throws Exception{
		return new TextView(String.valueOf(DateUtil.getDateTime().getTime()));
	}
	@Action(displayName = "登录验证", authType = AuthTypeEnum.NONE)
	public TextView login() throws Exception{
		JsonResult jsonResult = new JsonResult();
		String username = request.getParameter("userName");  
		String password = request.getParameter("userPwd");
		// The password is lower-cased before validation, so a submitted "AB12" is checked as
		// "ab12"; a missing password stays null.
		if(password!=null)password = password.toLowerCase();
		String version =request.getParameter("version");
		// Validation also receives the session and request, and a null or empty error string
		// counts as success.
		String error = chatService.loginValidate(username, password, version, session, request);//校验登录
		if(StringUtil.isEmpty(error)) {
			jsonResult.setSuccess(true);
			// On success the data payload is the configuration block named rabbitmq as read by
			// ConfigHelper.
			jsonResult.setData(ConfigHelper.getAsJSONObject("rabbitmq"));
			jsonResult.setMessage("登录成功！");			
		}else {
			jsonResult.setMessage("登录失败！"+error);
		}
		// Login answers through TextView carrying the serialised JsonResult, while most other
		// actions use JsonView.
		return new TextView(jsonResult.toString());
	}	
   	@Action(displayName = "会话检测", authType = AuthTypeEnum.LOGIN)
	public JsonView checkSession() throws Exception{
		// The body always reports success, so the reply depends only on whether the request gets
		// past the LOGIN auth setting.
		JsonResult result = new JsonResult();
		result.setSuccess(true);
		result.setMessage("会话存在");
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "注销系统", authType = AuthTypeEnum.LOGIN)
    public JsonView logout() throws Exception{
		JsonResult result = new JsonResult();
		String error = chatService.logout(session);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);
			result.setMessage("注销成功！");			
		}else {
			result.setMessage("注销失败！"+error);
		}
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "心跳检测", authType = AuthTypeEnum.LOGIN)
	public JsonView onlineUserHeartBeat(String userstatus) throws Exception{
		try {
			// The client-sent userstatus is passed with the session; on failure setException
			// records the error and no JsonResult is sent.
			chatService.onlineUserHeartBeat(session,userstatus);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			return new JsonView(result.toString(),false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "获取指定用户信息", authType = AuthTypeEnum.LOGIN)
	public JsonView baseInfo() throws Exception{
		try {
			// Unlike getChatUserInfo, the id comes from the logged-in user, not from a parameter.
			UserInfo userInfo = (UserInfo)getCurrentUserInfo();
			String userid = userInfo.getId().toString();
			JSONObject obj = chatService.getChatUserInfo(userid);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(),false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "保存个人信息", authType = AuthTypeEnum.LOGIN)
	public TextView saveUserInfo(){
		// Builds partial UserInfo and UserExtInfo objects from request parameters, setting a field
		// only when its parameter is present, so an absent parameter leaves the default while an
		// empty string is still copied.
		JsonResult jsonResult = new JsonResult();
		UserInfo user = new UserInfo();
		UserExtInfo userExtInfo = new UserExtInfo();
		
		UserInfo currentUser = (UserInfo)getCurrentUserInfo();		
		String attr = request.getParameter("user.id");
		// Rejects the request unless user.id is non-empty and equals the current user's id as
		// returned by getId, so only the caller's own record is edited.
		if(StringUtils.isEmpty(attr) || !currentUser.getId().equals(attr)) {
			jsonResult.setMessage("修改失败：参数不正确！");
			return new TextView(jsonResult.toString());
		}
		user.setId(attr);
		attr = request.getParameter("user.username");
		if(attr!=null)user.setUserName(attr);
		attr = request.getParameter("user.sex");
		// A non-numeric sex value such as "male" makes Integer.valueOf throw, and the action ends
		// with the parameter error before anything is saved.
		try {
			if(attr!=null)user.setSex(Integer.valueOf(attr));
		}catch(NumberFormatException e) {
			jsonResult.setMessage("修改失败：参数不正确！");
			return new TextView(jsonResult.toString());
		}
		attr = request.getParameter("user.usercode");
		if(attr!=null)user.setUserCode(attr);
		// The extension record is keyed by the same id as the user record.
		userExtInfo.setId(user.getId());
		attr = request.getParameter("ext.address");
		if(attr!=null)userExtInfo.setAddress(attr);
		attr = request.getParameter("ext.zip");
		if(attr!=null)userExtInfo.setZip(attr);
		attr = request.getParameter("ext.remark");
		if(attr!=null)userExtInfo.setRemark(attr);
		attr = request.getParameter("ext.email");
		if(attr!=null)userExtInfo.setEmail(attr);
		attr = request.getParameter("ext.mobile");
		if(attr!=null)userExtInfo.setMobile(attr);
		attr = request.getParameter("ext.phone");
		if(attr!=null)userExtInfo.setPhone(attr);
		attr = request.getParameter("ext.birthday");
		if(attr!=null)userExtInfo.setBirthday(attr);
		attr = request.getParameter("ext.avatars");
		if(attr!=null)userExtInfo.setAvatars(attr);
		attr = request.getParameter("ext.userimg");
		if(attr!=null)userExtInfo.setUserimg(attr);		
		
		try {
			// The avatar upload is given the request and userExtInfo before the save; an exception
			// from either call ends in the catch, which puts the exception text in the message.
			userExtService.uploadUserAvatars(request, userExtInfo); 
			boolean isOk = chatService.updateUserInfo(user, userExtInfo, session);
			jsonResult.setSuccess(isOk);
			// This message is set even when updateUserInfo returns false, so the success flag is
			// what tells the two outcomes apart.
			jsonResult.setMessage("修改成功！");
		}catch(Exception e) {
			e.printStackTrace();
			jsonResult.setMessage(e.getMessage());
		}
		
		return new TextView(jsonResult.toString());
	}
	@Action(displayName = "获取指定用户信息", authType = AuthTypeEnum.LOGIN)
	public JsonView getChatUserInfo(String userid) throws Exception{
		try {
			// Any user id may be asked for here, unlike baseInfo, which always uses the caller's
			// own id.
			JSONObject obj = chatService.getChatUserInfo(userid);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(),false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "获取指定组织的完整路径", authType = AuthTypeEnum.LOGIN)
	public JsonView getOrgTree(String orgid) throws Exception{
		try {
			// The array comes straight from OrgService for the given orgid.
			JSONArray obj = orgService.getOrgTree(orgid);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(),false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "更改状态", authType = AuthTypeEnum.LOGIN)
	public JsonView changeStatus() throws Exception{
		// The status is read from the raw request parameter rather than bound as a method
		// argument, and is passed with the session.
		String status = request.getParameter("status");
		JsonResult result = new JsonResult();
		String error = chatService.changeStatus(session, status);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);
			result.setMessage("更改状态成功！");			
		}else {
			result.setMessage("更改状态失败！"+error);
		}
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "获取组织结构", authType = AuthTypeEnum.LOGIN)
	public JsonView getSubOrgsAndUsers(String id){
		try {
			JSONObject obj = chatService.getSubOrgsAndUsers(id);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(), false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "我的部门列表树", authType = AuthTypeEnum.LOGIN)
	public JsonView getMyDepartUsers(){
		try {
			// The department is worked out by the service from the session, so no id parameter is
			// needed.
			JSONArray obj = chatService.getCurrentUserDepartUsers(session);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(), false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "加好友", authType = AuthTypeEnum.LOGIN)
	public JsonView getNewFriends(String key){
		try {
			// The search key is passed unchanged with the session.
			JSONArray obj = chatService.getNewFriends(session, key);
			JsonResult result = new JsonResult();
			result.setSuccess(true);
			result.setData(obj);
			return new JsonView(result.toString(), false);
		}catch(Exception e) {
			setException(e);
			return new JsonView();
		}
	}
	@Action(displayName = "申请添加好友", authType = AuthTypeEnum.LOGIN)
	public JsonView friendApply(ChatFriendsApply apply) throws Exception{
		JsonResult result = new JsonResult();
		// The applicant id is always overwritten with the logged-in user's id, so any applyerid
		// bound from the request is replaced.
		apply.setApplyerid(getCurrentUserInfo().getId().toString());
		String error = chatService.addFriendApply(apply, session);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);	
		}else {
			result.setMessage(error);
		}
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "确认好友申请", authType = AuthTypeEnum.LOGIN)
	public JsonView submitFriendApply(String applyId, Integer isAgree, String remark,String cate) throws Exception{
		JsonResult result = new JsonResult();
		// isAgree, remark and cate are passed unchanged, and the service reports failure as a
		// string.
		String error = chatService.submitFriendApply(applyId, isAgree, remark, cate);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);	
		}else {
			result.setMessage(error);
		}
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "好友申请列表", authType = AuthTypeEnum.LOGIN)
	public JsonView friendApplyList() throws Exception{
		JsonResult result = new JsonResult();
		// There is no try/catch here, so a service exception leaves the action through its throws
		// clause.
		JSONArray list = chatService.friendApplyList(session);
		result.setSuccess(true);	
		result.setData(list);
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "好友列表", authType = AuthTypeEnum.LOGIN)
	public JsonView getFriends() throws Exception{
		UserInfo userInfo = (UserInfo)getCurrentUserInfo();
		String userid = userInfo.getId().toString();
		JsonResult result = new JsonResult();
		JSONArray friends = chatService.getFriends(userid);// 获取好友列表
		result.setSuccess(true);	
		result.setData(friends);
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "确认好友申请", authType = AuthTypeEnum.LOGIN)
	public JsonView updateFriendInfo(ChatFriends friendInfo) throws Exception{
		JsonResult result = new JsonResult();
		// The whole ChatFriends object bound from the request is passed on.
		String error = chatService.updateFriendInfo(friendInfo);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);	
		}else {
			result.setMessage(error);
		}
		return new JsonView(result.toString(),false);
	}
	@Action(displayName = "删除好友", authType = AuthTypeEnum.LOGIN)
	public JsonView deleteFriend(String friendId) throws Exception{
		UserInfo userInfo = (UserInfo)getCurrentUserInfo();
		JsonResult result = new JsonResult();
		// The full UserInfo of the caller is passed, not just its id.
		String error = chatService.deleteFriend(userInfo,friendId);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);	
		}else {
			result.setMessage(error);
		}
		return new JsonView(result.toString(),false);
	}
}
