/*
 * Tracks each user's chat presence row (the UserStatusInfo entity this DAO manages) through login,
 * heartbeat, status change, logout and a timed sweep. It also keeps friend applications and
 * two-way friend pairs, and builds organisation-tree and user lists from named queries. After each
 * state change it pushes a custom MessageInfo through mqService to the usercodes of affected
 * users. Collaborating services are handed this DAO's current executor via
 * use(getCurrentExecutor()) before being called. MQ sends follow init, createConnection, sends,
 * then closeConnection in a finally block. The offline sweep opens one connection for a whole
 * batch and calls changeStatusMQ with withConnection false.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.conf.global.SessionContext;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.chat.ChatFriends;
import com.talroto.jcdp.web.model.chat.ChatFriendsApply;
import com.talroto.jcdp.web.model.chat.MessageInfo;
import com.talroto.jcdp.web.model.chat.MsgTypeEnum;
import com.talroto.jcdp.web.model.chat.SubMsgTypeEnum;
import com.talroto.jcdp.web.model.chat.UserStatusEnum;
import com.talroto.jcdp.web.model.chat.UserStatusInfo;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.user.OrgService;
import com.talroto.jcdp.web.service.user.UserExtService;
import com.talroto.jcdp.web.service.user.UserService;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Because the class extends Dao<UserStatusInfo>, the plain insert, update and getEntity calls act
 * on the status table. Other reads run named statements and return fastjson objects.
 */
@Service
public class ChatServiceImpl extends Dao<UserStatusInfo> implements ChatService {

	@Autowired
	private UserService userService;
	@Autowired
	private OrgService orgService;
	@Autowired
	private MqService mqService;
	@Autowired
	private UserExtService userExtService;
	@Autowired
	private ChatFriendsApplyService friendsApplyService;
	@Autowired
	private ChatFriendsService friendsService;

	/*
	* 用户聊天系统登录验证
	* */
	@Override
	@Transactional
	public String loginValidate(String username, String password, String version, HttpSession session, HttpServletRequest request) throws Exception {
		// An empty string from LoginValidate marks a successful login; any other text is returned
		// unchanged and no status work is done.
		String result="";
		userService.use(getCurrentExecutor());
		result = userService.LoginValidate(username,password,session,request);

		//登录验证通过，将用户状态设置为online在线状态，LastLoginTime设置为当前时间，如已经存在则在LoginCount上加一，并通知在线好友
		if(result == ""){
			UserInfo userInfo = userService.getCurrentUserInfo(session);
			String userId = userInfo.getId().toString();
			UserStatusInfo userStatusInfo = getUserStatusInfo(userId);
			// Login count example: with no status row it becomes 1; with a stored count of 4 it
			// becomes 5.
			int logCount = 0;
			if (userStatusInfo == null) {
				userStatusInfo = new UserStatusInfo();
				logCount = 1;
			} else {
				logCount = userStatusInfo.getLogincount() + 1;
			}

			userStatusInfo.setUserid(userInfo.getId().toString());
			userStatusInfo.setLogincount(logCount);
			userStatusInfo.setUsercode(userInfo.getUserCode());
			userStatusInfo.setUserstatusEnum(UserStatusEnum.online);

			Timestamp now = DateUtil.getDateTime();
			userStatusInfo.setHeartbeat(now);
			userStatusInfo.setLastlogtime(now);

			// A null id means the row was built just above, so it gets a fresh id from get32UUID
			// and is inserted; a loaded row is updated in place.
			if(userStatusInfo.getId() != null) {
				this.update(userStatusInfo);
			}else {
				userStatusInfo.setId(RandomUtil.get32UUID());
				this.insert(userStatusInfo);
			}

			// Broadcasts the online status to the users returned by getMyOnlineFirends, on a
			// connection opened and closed for this call.
			changeStatusMQ(userId, userInfo.getUserCode(), UserStatusEnum.online);
		}

		return result;
	}

	/*
	* 用户聊天退出
	* @session
	* */
	@Override
	public String logout(HttpSession session) throws Exception {
		// Returns "" on success, or the exception message on failure; errors from lookup, update,
		// messaging or invalidation never propagate.
		String result = "";

		//将用户的状态更改为离线状态，并通知在线好友
		try{
			UserInfo userInfo = userService.getCurrentUserInfo(session);

			String userId = userInfo.getId().toString();
			UserStatusInfo userStatusInfo = getUserStatusInfo(userId);
			userStatusInfo.setUserstatusEnum(UserStatusEnum.offline);
			this.update(userStatusInfo);

			changeStatusMQ(userId, userInfo.getUserCode(), UserStatusEnum.offline);

			//离线将session置Invalidate
			session.invalidate();
		}catch (Exception e){
			result = e.getMessage();
		}

		return result;
	}

	/*
	* 在线用户心跳处理
	* */
	@Override
	public void onlineUserHeartBeat(HttpSession session, String userstatus) throws Exception {
		UserInfo userInfo = userService.getCurrentUserInfo(session);
		String userId = userInfo.getId().toString();

		UserStatusInfo userStatusInfo = getUserStatusInfo(userId);
		//判断当前状态是否等于状态表中的状态，如果不等于则更改为传入的状态
		if(!userStatusInfo.getUserstatusStr().equals(userstatus)){
			userStatusInfo.setUserstatusEnum(UserStatusEnum.valueOf(userstatus));
			Timestamp now = DateUtil.getDateTime();
			userStatusInfo.setHeartbeat(now);
			this.update(userStatusInfo);

			changeStatusMQ(userId, userStatusInfo.getUsercode(), UserStatusEnum.valueOf(userstatus));
		}else{	//状态没有改变则更新心跳值
			Parameter p = new Parameter();
			p.put("userid",userId);
			super.execute("ChatUserHeartBeat",p);
		}
	}

	/*
	* 根据心跳超时秒数，将掉线的用户更改为离线状态，并从HttpSessionContext中Invalidate
	* intervalSecond = 异常掉线的最大秒数
	* */
	@Override
	@Transactional
	public void clearOfflinedUsers(int intervalSecond) throws Exception {

		// The candidate rows (userid, usercode) are read before CheckChatUserOffline executes with
		// the same interval. The notifications below therefore go to the set found before that
		// statement runs.
		JSONArray list = getClearOfflinedUsers(intervalSecond);

		Parameter p = new Parameter();
		p.put("second",intervalSecond);
		super.execute("CheckChatUserOffline",p);

		// With no candidates, no MQ connection is opened at all.
		if(list.size()>0){

			// One connection serves the whole batch; changeStatusMQ is called with false so it
			// reuses it. The finally block closes it even when a send fails, and the exception is
			// rethrown.
			try{
				mqService.init();
				mqService.createConnection();

				for (int i = 0;i < list.size(); i++) {
					JSONObject object = list.getJSONObject(i);
					String userId = object.getString("userid");
					String userCode  = object.getString("usercode");

					//获取该用户所有会话状态为1的Session，并使其失效
					JSONArray sessionList = getUserSessions(userId,1);
					if(sessionList!=null && sessionList.size() > 0){
						for (int j = 0; j < sessionList.size(); j++) {
							// SessionContext may no longer hold a session for a stored id, so null
							// results are skipped rather than invalidated.
							HttpSession session = SessionContext.getSession(sessionList.getJSONObject(j).get("sessionid").toString());
							if(session!=null){
								session.invalidate();
							}
						}
					}

					//通知该用户的在线好友其已离线
					changeStatusMQ(userId, userCode, UserStatusEnum.offline, false);
				}

			}catch(Exception e1){
				throw e1;
			}finally {
				mqService.closeConnection();
			}

		}


	}

	/**
	 * Supplies the rows that clearOfflinedUsers reads the userid and usercode fields from.
	 */
	private JSONArray getClearOfflinedUsers(int intervalSecond) throws Exception {
		Parameter p = new Parameter();
		p.put("second",intervalSecond);

		return getJSONArray("GetCheckChatUserOffline",p);
	}

	@Override
	public JSONObject getChatUserInfo(String userid) throws Exception {
		Parameter p = new Parameter();
		p.put("userid",userid);
		//获取用户基本用户信息
		JSONObject user = getJSONObject("getChatUserInfo", p);
		//获取用户所属组织机构信息
		JSONArray orgs = getJSONArray("getUserOrgs", p);
		user.put("orgs",orgs);

		return user;
	}

	@Override
	@Transactional
	public boolean updateUserInfo(UserInfo userInfo, UserExtInfo userExtInfo, HttpSession session) throws Exception {
		boolean willMQ = true;
		// A count of zero means no user row was written; the method then returns false without
		// touching the extended info or sending any message.
		int count = userService.update(userInfo);
		if(count > 0){
			//更新用户扩展信息
			userExtService.use(getCurrentExecutor()).update(userExtInfo);

			// Only non-null fields are copied onto the session user, so a partial update keeps the
			// other cached values. The extended info is reloaded by id so the broadcast carries
			// what was stored.
			UserInfo currentUser = userService.getCurrentUserInfo(session);
			if(userInfo.getUserCode() != null){
				currentUser.setUserCode(userInfo.getUserCode());
			}
			if(userInfo.getSex() != null){
				currentUser.setSex(userInfo.getSex());
			}
			if(userInfo.getUserName() != null){
				currentUser.setUserName(userInfo.getUserName());
			}
			currentUser.setUserExtInfo(userExtService.getEntityByID(currentUser.getId()));

			if(willMQ){
				UpdateUserInfoMQ(currentUser);
			}

			return true;
		}

		return false;
	}

	@Override
	@Transactional
	public String addFriendApply(ChatFriendsApply apply, HttpSession session) throws Exception {
		String result = "";
		friendsApplyService.use(getCurrentExecutor());
		// 先判断是否已经存在好友申请
		JSONObject obj = friendsApplyService.getApply(apply.getApplyerid(),apply.getReceiverid());
		// A non-empty result means an application already exists for this applyer and receiver
		// pair. Its isagree flag then picks which message to return, and nothing is inserted.
		if(!obj.isEmpty()){
			boolean isAgree = obj.getBoolean("isagree");
			if(!isAgree){
				result = "已经提交过好友申请！";
			}else{
				result = "你们已经是好友了！";
			}
		}else{
			// A new application starts with isagree 0; the receiver is notified only if currently
			// online.
			apply.setId(RandomUtil.get32UUID());
			apply.setApplytime(DateUtil.getDateTime());
			apply.setIsagree(0);

			friendsApplyService.insert(apply);

			UserInfo userInfo = userService.getCurrentUserInfo(session);
			friendApplyMQ(userInfo,apply);
		}
		return result;
	}

	@Override
	@Transactional
	public String submitFriendApply(String applyId, Integer isAgree, String remark, String cate) throws Exception {
		String result = "";

		friendsApplyService.use(getCurrentExecutor());
		friendsService.use(getCurrentExecutor());
		ChatFriendsApply apply = friendsApplyService.getEntityByID(applyId);
		if(apply != null){
			// 删除申请
			if(isAgree == 0){
				friendsApplyService.delete(apply);
			}
			// 同意添加好友
			else if(isAgree == 1){
				// 更新申请为已同意状态
				apply.setIsagree(isAgree);
				apply.setAgreetime(DateUtil.getDateTime());
				friendsApplyService.update(apply);

				JSONObject obj = friendsService.getFriendById(apply.getApplyerid(),apply.getReceiverid());
				// An existing friend row for the pair skips both inserts and the notification, so
				// accepting twice does not duplicate friends.
				if(StringUtil.isEmpty(obj.getString("id"))) {
					// 添加好友
					ChatFriends applyer = new ChatFriends();
					applyer.setId(RandomUtil.get32UUID());
					applyer.setUserid(apply.getApplyerid());
					applyer.setFriendid(apply.getReceiverid());
					friendsService.insert(applyer);

					// The category and remark apply only to the receiver's row, i.e. how the
					// receiver files the applyer; the applyer's row gets neither.
					ChatFriends receiver = new ChatFriends();
					receiver.setId(RandomUtil.get32UUID());
					receiver.setUserid(apply.getReceiverid());
					receiver.setFriendid(apply.getApplyerid());
					receiver.setCatename(cate);
					receiver.setRemark(remark);
					friendsService.insert(receiver);

					// The receiver is passed as sender and the applyer as target, so the applyer
					// learns the application was accepted.
					submitFriendApplyMQ(apply.getReceiverid(),apply.getApplyerid());
				}
			}
		}
		return result;
	}

	@Override
	public JSONArray friendApplyList(HttpSession session) throws Exception {

		UserInfo userInfo = userService.getCurrentUserInfo(session);

		friendsApplyService.use(getCurrentExecutor());
		// Passes 0, the isagree value addFriendApply gives new applications.
		return friendsApplyService.getApplyList(userInfo.getId().toString(),0);
	}

	@Override
	public JSONArray getNewFriends(HttpSession session, String key) throws Exception {
		UserInfo userInfo = userService.getCurrentUserInfo(session);
		JSONArray orgs = orgService.getCurrentUserOrgTops(session);

		// Collects the cascade_id of each top-level organisation of the current user; the
		// statement restricts candidates to these.
		String[] list = new String[orgs.size()];
		for(int i = 0; i < orgs.size();i ++){
			JSONObject org = orgs.getJSONObject(i);
			list[i] = org.getString("cascade_id");
		}

		// 获取组织机构下的所有用户，并与好友关系中的列表匹配，去掉已是好友
		Parameter p = new Parameter();
		if(StringUtil.isNotEmpty(key)){
			// The search key is lowercased and wrapped in wildcards, e.g. "Li" becomes "%li%", and
			// bound to username, usercode and remark. An empty key leaves all three unset.
			key = "%" + key.toLowerCase() + "%";
			p.put("username",key);
			p.put("usercode",key);
			p.put("remark",key);
		}
		p.put("userid",userInfo.getId());
		p.put("cascades",list);
		return getJSONArray("getNewFriends",p);
	}

	/**
	 * Recipients come from the organisations of userId, via their cascade ids, not from the friend
	 * table. The id is bound twice, as userid and userid1, for the statement's two uses.
	 */
	public JSONArray getMyOnlineFirends(String userId) throws Exception {
		JSONArray orgs = orgService.getCurrentUserOrgTops(userId);
		String[] list = new String[orgs.size()];
		for(int i = 0; i < orgs.size();i ++){
			JSONObject org = orgs.getJSONObject(i);
			list[i] = org.getString("cascade_id");
		}
		// 获取用户所属组织机构下的在线用户
		Parameter p = new Parameter();
		p.put("userid",userId);
		p.put("userid1",userId);
		p.put("cascades",list);
		return getJSONArray("getMyOnlineUsers",p);
	}

	@Override
	public JSONArray getFriends(String userId) throws Exception {
		friendsService.use(getCurrentExecutor());
		return friendsService.getFriends(userId);
	}

	@Override
	public String updateFriendInfo(ChatFriends friendInfo) throws Exception {
		friendsService.use(getCurrentExecutor());
		return friendsService.updateFriendInfo(friendInfo);
	}

	@Override
	@Transactional
	public String deleteFriend(UserInfo userInfo, String friendId) throws Exception {

		String userId = userInfo.getId().toString();

		friendsService.use(getCurrentExecutor());
		friendsApplyService.use(getCurrentExecutor());
		// 删除好友关系
		friendsService.deleteFriend(userId,friendId);
		friendsService.deleteFriend(friendId,userId);
		// 删除添加好友申请,若申请者删除，可以再次重新添加申请
		friendsApplyService.deleteApply(userId,friendId);

		deleteFriendMQ(userInfo,friendId);
		return null;
	}

	/**
	 * Returns the session rows of a user filtered by the given sessionstate value.
	 */
	public JSONArray getUserSessions(String userId, int status) throws Exception{
		Parameter p = new Parameter();
		p.put("userid",userId);
		p.put("sessionstate",status);

		return getJSONArray("getUserSessionList",p);
	}

	@Override
	public String changeStatus(HttpSession session, String status) throws Exception {
		String result = "";

		UserInfo userInfo = userService.getCurrentUserInfo(session);
		String userId = userInfo.getId().toString();

		// Going offline invalidates the HTTP session first; the status row is then updated through
		// the user-id overload.
		if(status.equals(UserStatusEnum.offline.toString())){
			session.invalidate();
		}

		return changeStatus(userId,status);
	}

	/**
	 * Updates the stored status and notifies online organisation members. status must match a
	 * UserStatusEnum name exactly.
	 */
	public String changeStatus(String userId, String status) throws Exception{
		String result = "";
		UserStatusInfo userStatusInfo = getUserStatusInfo(userId);
		userStatusInfo.setUserstatusEnum(UserStatusEnum.valueOf(status));
		update(userStatusInfo);

		changeStatusMQ(userId, userStatusInfo.getUsercode(), UserStatusEnum.valueOf(status));

		return result;
	}

	@Override
	public JSONObject getSubOrgsAndUsers(String orgId) throws Exception {
		JSONObject obj = new JSONObject();

		//获取当前组织机构下的子组织机构列表
		JSONArray orgList = getSubOrgList(orgId);
		for (int i = 0; i < orgList.size(); i++) {
			JSONObject org = orgList.getJSONObject(i);
			String oid = org.getString("id");
			org.put("open",false);
			org.put("subtype","org");
			org.put("totaluser",getUserCount(oid));
			org.put("onlineuser",getOnlineCount(oid));
			org.put("isParent",true);
			org.put("pid",orgId);
		}
		obj.put("orglist",orgList);
		//获取当前组织机构下的用户
		JSONArray userList = getSubUserList(orgId);
		obj.put("userlist",userList);

		return obj;
	}

	@Override
	public JSONArray getCurrentUserDepartUsers(HttpSession session) throws Exception {
		JSONArray list = new JSONArray();
		//获取当前用户所属的部门信息
		JSONArray orgs = orgService.getCurrentUserOrgTops(session);
		for(int i = 0;i < orgs.size(); i++){
			JSONObject o = orgs.getJSONObject(i);
			String departCascadeId = o.getString("cascade_id");
			List<OrgInfo> orgInfoList = orgService.getCascadeList(departCascadeId,true);
			for (OrgInfo org : orgInfoList) {
				JSONObject orgObj = new JSONObject();
				String orgId = org.getId().toString();
				orgObj.put("id",orgId);
				orgObj.put("name",org.getName());
				orgObj.put("sort_no",org.getSort_no());
				orgObj.put("open",org.getIs_auto_expand() == 1);
				orgObj.put("subtype","org");
				orgObj.put("pid",org.getParent_id());
				orgObj.put("isParent",true);
				orgObj.put("totaluser",getUserCount(orgId));
				orgObj.put("onlineuser",getOnlineCount(orgId));

				//添加该部门下的用户
				JSONArray userlist = getSubUserList(org.getId().toString());
				list.addAll(userlist);
				list.add(orgObj);
			}
		}
		return list;
	}

	/**
	 * loginValidate treats a null result here as no existing presence row.
	 */
	public UserStatusInfo getUserStatusInfo(String userId) throws Exception {
		Parameter p = new Parameter();
		p.put("userid",userId);
		return getEntity("getChatUserbyUserId",p);
	}

	/**
	 * Supplies the userstatus and usercode fields the notifiers read to decide whether, and where,
	 * to send.
	 */
	public JSONObject getUserCodeAndStatus(String userId) throws Exception {
		Parameter p = new Parameter();
		p.put("userid",userId);
		return getJSONObject("getChatUserStatus",p);
	}

	private JSONObject getUserStatusInfoJson(String userId) throws Exception{
		Parameter p = new Parameter();
		p.put("userid",userId);
		return getJSONObject("getChatUserbyUserId",p);
	}

	/**
	 * With withMe true the userid parameter is left unset, so the statement receives no id to
	 * exclude.
	 */
	public JSONArray getOnlineUserIds(String currentUserid, boolean withMe) throws Exception {
		Parameter p = new Parameter();

		if (!withMe) {//不包含自己
			p.put("userid",currentUserid);
		}

		return getJSONArray("getOnlineUserIds",p);
	}

	public JSONArray getSubOrgList(String parentID) throws Exception {
		Parameter p = new Parameter();
		p.put("parent_id",parentID);
		return getJSONArray("getChatOrgList",p);
	}

	public JSONArray getSubUserList(String orgId) throws Exception {

		Parameter param = new Parameter();
		param.put("orgid",orgId);

		return getJSONArray("getChatUserByOrg", param);
	}

	public JSONArray getSubUserListByCascadeId(String cascade_id) throws Exception {

		Parameter param = new Parameter();
		// Appends a wildcard to the cascade id, e.g. "001" becomes "001%", and reuses the same
		// statement as getSubUserList with a different parameter.
		param.put("cascade_id",cascade_id+"%");

		return getJSONArray("getChatUserByOrg", param);
	}

	public Integer getUserCount(String orgId) throws Exception {
		Parameter param = new Parameter();
		// Wraps the id in pipes and wildcards, e.g. 42 becomes "%|42|%", to match it as one
		// pipe-delimited segment; getOnlineCount uses the same pattern.
		param.put("orgid","%|"+orgId+"|%");

		return getScalar("getChatUserCount", param,Integer.class);
	}

	public Integer getOnlineCount(String orgId) throws Exception {
		Parameter param = new Parameter();
		param.put("orgid","%|"+orgId+"|%");

		return getScalar("getChatOnlineUserCount", param,Integer.class);
	}

	/**
	 * The applicant is both group id and sender, and the content names the FriendApply action with
	 * the remark. The receiver's status is read before connecting, and getIntValue reads a missing
	 * userstatus as 0, so no send happens.
	 */
	private void friendApplyMQ(UserInfo userInfo, ChatFriendsApply apply) throws Exception {
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setMsgType(MsgTypeEnum.User);
		messageInfo.setGroupId(userInfo.getId().toString());
		messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
		messageInfo.setMMSenderID(userInfo.getId().toString());
		messageInfo.setMMSenderCode(userInfo.getUserCode());
		JSONObject content = new JSONObject();
		content.put("custom","FriendApply");
		content.put("remark",apply.getRemark());
		messageInfo.setMMContent(content.toJSONString());

		JSONObject userStatus = getUserCodeAndStatus(apply.getReceiverid());
		mqService.init();
		mqService.createConnection();
		try {
			if(userStatus.getIntValue("userstatus") > 0 ){
				mqService.sendDirectToUser(userStatus.getString("usercode"),messageInfo,60);//发送消息
			}
		} finally {
			mqService.closeConnection();
		}
	}

	/**
	 * Unlike friendApplyMQ, this message carries a formatted send time, and sender code is left
	 * unset.
	 */
	private void submitFriendApplyMQ(String userId, String applyerid) throws Exception {
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setMsgType(MsgTypeEnum.User);
		messageInfo.setGroupId(userId);
		messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
		messageInfo.setMMSenderID(userId);
		messageInfo.setMMTime(DateUtil.date2String(new Date(),"yyyy-MM-dd HH:mm:ss"));
		JSONObject content = new JSONObject();
		content.put("custom","FriendSubmit");
		messageInfo.setMMContent(content.toJSONString());

		JSONObject userStatus = getUserCodeAndStatus(applyerid);

		mqService.init();
		mqService.createConnection();
		try {
			if(userStatus.getIntValue("userstatus") > 0 ){
				mqService.sendDirectToUser(userStatus.getString("usercode"),messageInfo,60);//发送消息
			}
		} finally {
			mqService.closeConnection();
		}
	}

	/**
	 * Two messages are built. The deleter's own usercode always gets one naming friendId, while
	 * the friend gets one naming the deleter only when online, so each side's client learns which
	 * contact to drop.
	 */
	private void deleteFriendMQ(UserInfo userInfo, String friendId) throws Exception {
		//通知被删除的好友
		MessageInfo friendMessage = new MessageInfo();
		friendMessage.setMsgType(MsgTypeEnum.User);
		friendMessage.setGroupId(userInfo.getId().toString());
		friendMessage.setSubMsgType(SubMsgTypeEnum.Custom);
		friendMessage.setMMSenderID(userInfo.getId().toString());
		friendMessage.setMMTime(DateUtil.date2String(new Date(),"yyyy-MM-dd HH:mm:ss"));

		JSONObject content = new JSONObject();
		content.put("custom","deleteFriend");
		content.put("userid",userInfo.getId().toString());
		friendMessage.setMMContent(content.toJSONString());

		MessageInfo myMessage = new MessageInfo();
		myMessage.setMsgType(MsgTypeEnum.User);
		myMessage.setGroupId(userInfo.getId().toString());
		myMessage.setSubMsgType(SubMsgTypeEnum.Custom);
		myMessage.setMMSenderID(userInfo.getId().toString());

		content = new JSONObject();
		content.put("custom","deleteFriend");
		content.put("userid",friendId);
		myMessage.setMMContent(content.toJSONString());

		JSONObject userStatus = getUserCodeAndStatus(friendId);
		mqService.init();
		mqService.createConnection();
		try {
			mqService.sendDirectToUser(userInfo.getUserCode(),myMessage,60);
			if(userStatus.getIntValue("userstatus") > 0 ){
				mqService.sendDirectToUser(userStatus.getString("usercode"),friendMessage,60);//发送消息
			}
		} finally {
			mqService.closeConnection();
		}
	}

	/**
	 * A single message object is sent unchanged to every recipient. The recipient list is fetched
	 * before any connection work, so a failed lookup never leaves a connection open.
	 */
	private void changeStatusMQ(String userId, String usercode, UserStatusEnum statusEnum, boolean withConnection) throws Exception {

		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setMsgType(MsgTypeEnum.User);
		messageInfo.setGroupId(userId);
		messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
		messageInfo.setMMSenderID(userId);
		messageInfo.setMMSenderCode(usercode);
		messageInfo.setMMSenderStatus(statusEnum);

		JSONObject content = new JSONObject();
		content.put("custom","ChangeStatus");
		messageInfo.setMMContent(content.toJSONString());

		//获取当前指定用户的所有已经上线的好友列表
		JSONArray idList = getMyOnlineFirends(userId);

		//withConnection为false时由调用方负责打开和关闭MQ连接
		if(withConnection) {
			mqService.init();
			mqService.createConnection();
		}

		try {
			if (idList != null) {
				for (int i = 0 ; i < idList.size(); i++) {
					String uc = idList.getJSONObject(i).getString("usercode");
					mqService.sendDirectToUser(uc,messageInfo,60);//发送消息
				}
			}
		} finally {
			if(withConnection) {
				mqService.closeConnection();
			}
		}
	}

	/**
	 * The content carries the full public profile, read from the reloaded extended info.
	 */
	private void UpdateUserInfoMQ(UserInfo userInfo) throws Exception {
		MessageInfo messageInfo = new MessageInfo();
		messageInfo.setMsgType(MsgTypeEnum.User);
		String userId = userInfo.getId().toString();
		UserExtInfo extInfo = userInfo.getUserExtInfo();

		messageInfo.setGroupId(userId);
		messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
		messageInfo.setMMSenderID(userId);

		JSONObject object = new JSONObject();
		object.put("custom","UpdateUserInfo");

		object.put("id", userId);
		object.put("username",userInfo.getUserName());
		object.put("usercode",userInfo.getUserCode());
		object.put("sex",userInfo.getSex());
		object.put("avatars",extInfo.getAvatars());
		object.put("userimg",extInfo.getUserimg());
		object.put("email",extInfo.getEmail());
		object.put("phone",extInfo.getPhone());
		object.put("mobile",extInfo.getMobile());
		object.put("remark",extInfo.getRemark());

		messageInfo.setMMContent(object.toJSONString());
		JSONArray idList = getMyOnlineFirends(userId);
		//同时发送给自身
		JSONObject my = new JSONObject();
		my.put("usercode",userInfo.getUserCode());
		// The user's own usercode is appended so their other clients also receive the update.
		idList.add(my);

		try {
			mqService.init();
			mqService.createConnection();

			if (idList != null) {
				for (int i = 0 ; i < idList.size(); i++) {
					String uc = idList.getJSONObject(i).getString("usercode");
					mqService.sendDirectToUser(uc,messageInfo,60);//发送消息
				}
			}
		}catch (Exception e){
			return;
		}finally {
			mqService.closeConnection();
		}
	}

	/**
	 * Overload for single notifications; it opens and closes its own connection.
	 */
	private void changeStatusMQ(String userId, String usercode, UserStatusEnum statusEnum) throws Exception {
		changeStatusMQ(userId,usercode,statusEnum,true);
	}

}
