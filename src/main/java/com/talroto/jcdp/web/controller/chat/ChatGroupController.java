/*
 * Serves group chat actions for creating groups, reading the caller's groups, one group's details
 * and members, editing group and member settings, adding and removing members, dissolving groups,
 * transferring them and setting managers, each delegating to ChatGroupsService with LOGIN auth.
 * Every action answers with a JsonView built from a JsonResult. All actions except addGroup catch
 * exceptions and send the exception text after a failure prefix in the message. The actions that
 * change membership or ownership also treat a non-empty string from the service as failure and
 * send it as the message without that prefix.
 */
package com.talroto.jcdp.web.controller.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.chat.ChatGroupMembers;
import com.talroto.jcdp.web.model.chat.ChatGroups;
import com.talroto.jcdp.web.service.chat.ChatGroupMembersService;
import com.talroto.jcdp.web.service.chat.ChatGroupsService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.JsonView;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

@Controller(displayName = "群组功能")
public class ChatGroupController extends BaseController {
	@Resource
	private ChatGroupsService chatGroupsService;
	@Resource
	private ChatGroupMembersService chatGroupMembersService;
	@Action(displayName = "添加群组", authType = AuthTypeEnum.LOGIN)
	public JsonView addGroup(ChatGroups chatGroups) throws Exception {
		JsonResult result = new JsonResult();
		// No try/catch here: a service exception leaves the action, while a returned error string
		// is appended to the failure prefix.
		String error = chatGroupsService.addGroup(chatGroups, request);
		if(StringUtil.isEmpty(error)) {
			result.setSuccess(true);
			result.setMessage("添加群组成功！");			
		}else {
			result.setMessage("添加群组失败！"+error);
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "获取当前用户拥有的群组", authType = AuthTypeEnum.LOGIN)
	public JsonView getCurrentUserGroups() throws Exception {
		JsonResult result = new JsonResult();
		try {
			// The groups are found from the session, and an exception yields success false with
			// its text after the prefix.
			JSONArray jsonArray = chatGroupsService.getCurrentUserGroups(session);
			result.setSuccess(true);
			result.setData(jsonArray);
			result.setMessage("获取群组成功！");
		}catch(Exception e) {
			result.setMessage("获取群组失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "获取当前用户的指定群组", authType = AuthTypeEnum.LOGIN)
	public JsonView getCurrentUserGroupInfo(String groupid) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// The group is looked up with the session as well as the id.
			JSONObject json = chatGroupsService.getCurrentUserGroupInfo(groupid,session);
			result.setSuccess(true);
			result.setData(json);
			result.setMessage("获取群组信息成功！");
		}catch(Exception e) {
			result.setMessage("获取群组信息失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "保存当前用户的指定群组信息", authType = AuthTypeEnum.LOGIN)
	public JsonView saveCurrentUserGroupInfo(Integer updateType, String groupid,String groupname,String introduction,String notice,Integer joinsetting,Integer msghintsetting,String memberid) throws Exception {
		// Splits the flat parameters into a ChatGroups holding the group fields and a
		// ChatGroupMembers holding the member id and message-hint setting, then passes both with
		// updateType, session and request.
		JsonResult result = new JsonResult();
		try {
			ChatGroups group = new ChatGroups();
			group.setId(groupid);
			group.setGroupname(groupname);
			group.setIntroduction(introduction);
			group.setNotice(notice);
			group.setJoinsetting(joinsetting);
			ChatGroupMembers user = new ChatGroupMembers();
			user.setId(memberid);
			user.setMsghintsetting(msghintsetting);
			chatGroupsService.saveCurrentUserGroupInfo(updateType,group,user,session,request);
			result.setSuccess(true);
			result.setMessage("保存群组信息成功！");
		}catch(Exception e) {
			result.setMessage("保存群组信息失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "获取指定群组信息和人员", authType = AuthTypeEnum.LOGIN)
	public JsonView getGroupWithUsers(String groupid) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// Only the group id is passed, with no session, unlike the other lookups here.
			JSONObject obj = chatGroupsService.getGroupWithUsers(groupid);
			result.setSuccess(true);
			result.setData(obj);
			result.setMessage("获取信息成功！");
		}catch(Exception e) {
			result.setMessage("获取信息失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "添加人员到指定群组", authType = AuthTypeEnum.LOGIN)
	public JsonView addUsersToGroup(String groupid, String userIds) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// userIds arrives as one string and is passed as is with the session.
			String str = chatGroupsService.addUserToGroup(groupid, userIds, session);
			if(StringUtil.isEmpty(str)) {
				result.setSuccess(true);
				result.setMessage("添加人员到指定群组成功！");					
			}else {
				// A non-empty service result is shown as the message without the failure prefix
				// used for exceptions.
				result.setMessage(str);
			}
		}catch(Exception e) {
			result.setMessage("添加人员到指定群组失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "删除群组指定人员", authType = AuthTypeEnum.LOGIN)
	public JsonView deleteUserFromGroup(String groupid, String memberid) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// Removal takes the member id, not a user id, and passes the session.
			String str = chatGroupsService.deleteUserFromGroup(groupid, memberid, session);
			if(StringUtil.isEmpty(str)) {
				result.setSuccess(true);
				result.setMessage("删除群组指定人员成功！");					
			}else {
				result.setMessage(str);
			}
		}catch(Exception e) {
			result.setMessage("删除群组指定人员失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "解散群组", authType = AuthTypeEnum.LOGIN)
	public JsonView dismissGroup(String groupid) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// Dissolution passes only the group id and the session.
			String str = chatGroupsService.dismissGroup(groupid, session);
			if(StringUtil.isEmpty(str)) {
				result.setSuccess(true);
				result.setMessage("解散群组成功！");					
			}else {
				result.setMessage(str);
			}
		}catch(Exception e) {
			result.setMessage("解散群组失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "转让群组", authType = AuthTypeEnum.LOGIN)
	public JsonView assignmentGroup(String groupid, String memberid,String userid,String username) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// The transfer passes the member id together with the user id and username of the new
			// owner as sent by the client.
			String str = chatGroupsService.assignmentGroup(groupid, memberid, userid, username, session);
			if(StringUtil.isEmpty(str)) {
				result.setSuccess(true);
				result.setMessage("转让群组成功！");					
			}else {
				result.setMessage(str);
			}
		}catch(Exception e) {
			result.setMessage("转让群组失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
	@Action(displayName = "设置群组管理员", authType = AuthTypeEnum.LOGIN)
	public JsonView changeGroupManger(String groupid, String memberid,Integer ismanager) throws Exception {
		JsonResult result = new JsonResult();
		try {
			// ismanager is passed unchanged as an Integer, and a null from the request is not
			// replaced.
			String str = chatGroupsService.changeGroupManger(groupid, memberid, ismanager, session);
			if(StringUtil.isEmpty(str)) {
				result.setSuccess(true);
				result.setMessage("设置群组管理员成功！");					
			}else {
				result.setMessage(str);
			}
		}catch(Exception e) {
			result.setMessage("设置群组管理员失败！"+e.getMessage());
		}
		return new JsonView(result.toString(), false);
	}
}
