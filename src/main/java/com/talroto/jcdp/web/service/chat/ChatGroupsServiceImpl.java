/*
 * Creates, edits and dismisses chat groups and their member rows through the inherited Dao. After
 * each change it pushes a notice to the affected users over a message queue. Each public operation
 * first reads the caller's own membership row with getCurrentUserGroupInfo. It checks rights from
 * that row's userid, ownerid and ismanager fields, then hands off to a private message_Notice
 * method that makes the database change and sends the notice. Member-table writes go through
 * chatGroupMembersService after use(getCurrentExecutor()), so they run on this Dao's executor.
 * sendMsgToUsers opens and closes a queue connection unless the caller already holds one.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.web.model.chat.ChatGroupMembers;
import com.talroto.jcdp.web.model.chat.ChatGroups;
import com.talroto.jcdp.web.model.chat.MessageInfo;
import com.talroto.jcdp.web.model.chat.MsgTypeEnum;
import com.talroto.jcdp.web.model.chat.SubMsgTypeEnum;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.jcdp.web.service.user.UserService;
import com.talroto.mvc.MultipartFile;
import com.talroto.mvc.MultipartRequest;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.UrlUtil;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 群组服务对象实现层
 */
@Service
public class ChatGroupsServiceImpl extends Dao<ChatGroups> implements ChatGroupsService {
    /**
     * Resolves the session's user, and maps user ids to the usercode that mqService addresses
     * direct messages by.
     */
    @Autowired
    private UserService userService;
    /**
     * Writes member rows; it is bound to this object's executor before each use, so its inserts
     * and deletes run alongside this Dao's own writes.
     */
    @Autowired
    private ChatGroupMembersService chatGroupMembersService;
    /**
     * Stateful sender: every send here is preceded by init and createConnection and followed by
     * closeConnection, either locally or in sendMsgToUsers.
     */
    @Autowired
    private MqService mqService;

    /**
     * Returns an empty string on success, or the exception message after rolling back, instead of
     * throwing. The group id is generated here, overwriting any id on the incoming object. The
     * creator becomes the owner member with ismanager 2 and a join time copied from the group's
     * createtime.
     */
    @Override
    @Transactional
    public String addGroup(ChatGroups chatGroups, HttpServletRequest request) throws Exception {
        String result = "";
        String groupId = RandomUtil.get32UUID();
        chatGroups.setId(groupId);
        // Bound before the inserts, so the owner row is written on the same executor that the
        // catch block rolls back.
        chatGroupMembersService.use(getCurrentExecutor());
        //新增群拥有者
        ChatGroupMembers user = new ChatGroupMembers();
        user.setId(RandomUtil.get32UUID());
        user.setGroupid(groupId);
        user.setIsmanager(2);//群主
        user.setJointime(chatGroups.getCreatetime());
        user.setUserid(chatGroups.getCreatorid());
        user.setMsghintsetting(0);
        // Order matters: the image upload sets groupimg before insert saves it, and the group row
        // goes in before the owner row. The notice runs last because it reads the group back
        // through a query keyed by both userid and group id, so both rows must exist.
        try {
            uploadGroupImg(request, chatGroups);
            insert(chatGroups);//新增群组
            chatGroupMembersService.insert(user);
            message_NoticeUserAddGroup(chatGroups.getCreatorid(), groupId);//消息提醒
        } catch (Exception e) {
            getCurrentExecutor().rollback();//失败时不留下没有群主的群组
            result = e.getMessage();
        }

        return result;
    }

    /**
     * Saves the optional "groupimg" part of a multipart request and points the group's groupimg at
     * a getFile URL. Any exception, including a failed cast when the request is not multipart, is
     * caught here, so callers carry on with groupimg unchanged.
     */
    private void uploadGroupImg(HttpServletRequest request, ChatGroups chatGroup) throws Exception {

        try {
            // 转型为MultipartRequest（处理文件上传）
            MultipartRequest req = (MultipartRequest) request;
            // 得到上传的文件
            MultipartFile avatarsFile = req.getFile("groupimg");
            // 文件上传的父目录
            String avatarsPath = ConfigHelper.getUploadGroupImgRoot() + "/";
            // The webapp's filesystem directory; the upload folder under it is created even when
            // no file was sent.
            String fileRoot = request.getServletContext().getRealPath("/");
            File uploadRoot = new File(fileRoot + "/" + avatarsPath);
            // 如果父目录不存在则创建（多级）
            if (!uploadRoot.exists()) {
                uploadRoot.mkdirs();
            }
            // 验证文件是否存在，如果上传了头像
            if (avatarsFile != null && avatarsFile.getSize() > 0) {
                // 生成文件的路径，只保留原文件名，去掉其中的目录部分
                String originalName = new File(String.valueOf(avatarsFile.getOriginalFilename())).getName();
                // The name gets a prefix from the pattern yyyyMMddHHmmssS and an underscore, so
                // same-named uploads made at different moments do not overwrite each other.
                String fileName = DateUtil.getDateTimeStr("yyyyMMddHHmmssS_") + originalName;
                // 非图片扩展名的文件不按原扩展名存放
                if (!fileName.toLowerCase().matches(".*\\.(png|gif|jpg|jpeg|webp)")) fileName += ".bin";
                String avatarsUrl = avatarsPath + fileName;
                File sysAvatars = new File(fileRoot + "/" + avatarsUrl);
                avatarsFile.transferTo(sysAvatars);
                // Only the file name goes into the URL, not the configured directory; the
                // type=group parameter goes with it.
                chatGroup.setGroupimg(UrlUtil.getRootUrl(request) + "/index/getFile?type=group&url=" + fileName);//返回文件URL地址
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Lists the session user's groups through the getCurrentUserGroups query with only userid set.
     * message_NoticeUserAddGroup reuses the same query with an id added to fetch a single row.
     */
    @Override
    public JSONArray getCurrentUserGroups(HttpSession session) throws Exception {
        UserInfo userInfo = userService.getCurrentUserInfo(session);
        String userId = userInfo.getId().toString();
        Parameter p = new Parameter();
        p.put("userid", userId);
        return getJSONArray("getCurrentUserGroups", p);
    }

    /**
     * Returns the caller's row for this group; callers read userid, ownerid, ismanager and
     * memberid from it.
     */
    @Override
    public JSONObject getCurrentUserGroupInfo(String groupId, HttpSession session) throws Exception {
        UserInfo userInfo = userService.getCurrentUserInfo(session);
        return getGroupUserInfoByID(groupId, userInfo.getId().toString());
    }

    private JSONObject getGroupUserInfoByID(String groupId, String userId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        p.put("id", groupId);
        return getJSONObject("getGroupUserInfoByID", p);
    }

    /**
     * updateType selects what is saved. 0 saves the group (managers only) and the member row, 1
     * saves the group only, and 2 saves the member row only. When the caller has no rights for the
     * group part, it is skipped without an error.
     */
    @Override
    @Transactional
    public void saveCurrentUserGroupInfo(Integer updateType, ChatGroups group, ChatGroupMembers user, HttpSession session, HttpServletRequest request) throws Exception {
        userService.getCurrentUserInfo(session);
        JSONObject groupInfo = getCurrentUserGroupInfo(group.getId().toString(), session);
        // String.valueOf turns a missing memberid into "null" before the comparison. A member row
        // can only be saved when its id is the caller's own memberid.
        if ((updateType == 0 || updateType == 2) && !String.valueOf(groupInfo.getString("memberid")).equals(user.getId())) {
            throw new Exception("没有修改权限！");//只能修改自己的成员信息
        }
        // ismanager above 0 covers both managers (1) and the owner (2). For example, updateType 1
        // from an ordinary member (0) changes nothing and returns normally.
        if (groupInfo.getIntValue("ismanager") > 0 && updateType < 2) {
            uploadGroupImg(request, group);
            update(group);//保存群组修改信息
            // The notice diffs the pre-update groupInfo against the new values, so groupInfo must
            // be the row read before update.
            message_NoticeUpdateGroup(groupInfo, group);
        }

        if (updateType == 0 || updateType == 2) {
            chatGroupMembersService.use(getCurrentExecutor());
            chatGroupMembersService.update(user);//保存群成员信息
        }
    }

    /**
     * Returns {"group": group row, "users": member list} built from two separate queries.
     */
    @Override
    @Transactional
    public JSONObject getGroupWithUsers(String groupId) throws Exception {
        JSONObject obj = new JSONObject();
        JSONObject group = getGroupById(groupId);
        JSONArray users = getGroupUsers(groupId);
        obj.put("group", group);
        obj.put("users", users);
        return obj;
    }

    /**
     * Returns "" on success or a refusal message. The owner, a manager (1) or the member removing
     * their own membership may pass the first test.
     */
    @Override
    @Transactional
    public String deleteUserFromGroup(String groupId, String memberId, HttpSession session) throws Exception {
        String result = "";
        JSONObject memberInfo = getCurrentUserGroupInfo(groupId, session);
        String userId = memberInfo.getString("userid");
        String ownerId = memberInfo.getString("ownerid");
        Integer isManger = memberInfo.getInteger("ismanager");
        String currentMemberId = memberInfo.getString("memberid");
        // && binds tighter than ||, so the same-group check applies on its own. For example, a
        // manager naming a member of another group is refused.
        if (!userId.equals(ownerId) && isManger != 1 && !memberId.equals(currentMemberId)
                || !groupId.equals(getGroupMemberById(memberId).getString("groupid"))) {
            result = "没有删除权限！";
        } else {
            message_NoticeUserDeleteFromGroup(groupId, memberId);
        }
        return result;
    }


    /**
     * Only the owner may dismiss; the notice method also deletes every member row and the group
     * row.
     */
    @Override
    public String dismissGroup(String groupid, HttpSession session) throws Exception {
        String result = "";
        JSONObject memberInfo = getCurrentUserGroupInfo(groupid, session);
        String userId = memberInfo.getString("userid");
        String ownerId = memberInfo.getString("ownerid");
        if (!userId.equals(ownerId)) {
            result = "没有解散群组权限！";
        } else {
            message_NoticeUserDismissGroup(groupid);
        }
        return result;
    }

    /**
     * Only the owner may transfer, and memberId must be a membership in this group; the new
     * owner's id and name are passed through to the notice method.
     */
    @Override
    @Transactional
    public String assignmentGroup(String groupId, String memberId, String assignmentUserId, String assignmentUsername, HttpSession session) throws Exception {
        String result = "";
        JSONObject memberInfo = getCurrentUserGroupInfo(groupId, session);
        String userId = memberInfo.getString("userid");
        String ownerId = memberInfo.getString("ownerid");
        if (!userId.equals(ownerId) || !groupId.equals(getGroupMemberById(memberId).getString("groupid"))) {
            result = "没有转让权限！";
        } else {
            message_NoticeUserAssignmentGroup(groupId, memberId, assignmentUserId, assignmentUsername);//消息提醒
        }
        return result;
    }

    /**
     * The owner or a manager may change a member's role. The target must be in this group and must
     * not be the owner.
     */
    @Override
    public String changeGroupManger(String groupId, String memberId, Integer isManager, HttpSession session) throws Exception {
        String result = "";
        JSONObject memberInfo = getCurrentUserGroupInfo(groupId, session);
        String userId = memberInfo.getString("userid");
        String ownerId = memberInfo.getString("ownerid");
        Integer isManger = memberInfo.getInteger("ismanager");
        JSONObject member = getGroupMemberById(memberId);
        // Grouped as (not owner and not manager) or wrong group or target is the owner; any one of
        // them refuses.
        if (!userId.equals(ownerId) && isManger != 1 || !groupId.equals(member.getString("groupid")) || ownerId.equals(member.getString("userid"))) {
            result = "没有设置管理员的权限！";
        } else {
            // Revoking (0) is never capped.
            if (isManager == 0) {//撤销管理权限
                message_NoticeChangeGroupManger(groupId, memberId, isManager);
            } else {
                // Granting is allowed only while the count is below 4. A count of 3 lets a fourth
                // manager in, and a count of 4 is refused.
                if (getGroupManagerCount(groupId) < 4) {
                    message_NoticeChangeGroupManger(groupId, memberId, isManager);
                } else {
                    result = "群组管理员人数到达上限。";
                }
            }
        }
        return result;
    }

    /**
     * userIds is a comma-separated list; only the owner or a manager (1) may add.
     */
    @Override
    public String addUserToGroup(String groupid, String userIds, HttpSession session) throws Exception {
        String result = "";
        JSONObject memberInfo = getCurrentUserGroupInfo(groupid, session);
        String userId = memberInfo.getString("userid");
        String ownerId = memberInfo.getString("ownerid");
        Integer isManger = memberInfo.getInteger("ismanager");
        if (userId.equals(ownerId) || isManger == 1) {
            message_NoticeAddUsersToGroup(groupid, userIds);//消息通知新成员及群内成员
        } else {
            result = "没有添加组成员权限！";
        }
        return result;
    }

    /**
     * Each private getter below wraps one named query with the parameters it puts.
     */
    private Integer getGroupManagerCount(String groupId) throws Exception {
        Parameter p = new Parameter();
        p.put("groupid", groupId);
        return getScalar("getGroupManagerCount", p, Integer.class);
    }

    private JSONArray getGroupUserIds(String groupId) throws Exception {
        Parameter p = new Parameter();
        p.put("groupid", groupId);
        return getJSONArray("getGroupUsersIdByGroupID", p);
    }

    private JSONArray getGroupOnlineUserIds(String groupId) throws Exception {
        Parameter p = new Parameter();
        p.put("groupid", groupId);
        return getJSONArray("getGroupOnlineUsersIdByGroupID", p);
    }

    private JSONObject getGroupById(String groupId) throws Exception {
        Parameter p = new Parameter();
        p.put("id", groupId);
        return getJSONObject("getGroupByID", p);
    }

    /**
     * Reads a member row by its id through the getGroupDeleteUserInfo query; callers use its
     * groupid and userid fields.
     */
    private JSONObject getGroupMemberById(String memberId) throws Exception {
        Parameter p = new Parameter();
        p.put("memberid", memberId);
        return getJSONObject("getGroupDeleteUserInfo", p);
    }

    private JSONArray getGroupUsers(String groupId) throws Exception {
        Parameter p = new Parameter();
        p.put("groupid", groupId);
        return getJSONArray("getGroupUsersByGroupID", p);
    }

    //新增群组
    private void message_NoticeUserAddGroup(String userid, String groupId) throws Exception {
        // Sends the new group's row, tagged custom AddGroup, only to the creator, with a 60-second
        // expiry. The connection is opened and closed here.
        MessageInfo messageInfo = new MessageInfo();//创建新消息
        messageInfo.setMsgType(MsgTypeEnum.Group);//设置消息类型为群组
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);//设置子消息类型为自定义
        Parameter p = new Parameter();
        p.put("userid", userid);
        p.put("id", groupId);
        JSONObject obj = getJSONObject("getCurrentUserGroups", p);
        obj.put("custom", "AddGroup");
        messageInfo.setMMContent(obj.toJSONString());
        String usercode = userService.getUserCode(userid);
        mqService.init();
        mqService.createConnection();
        try {
            mqService.sendDirectToUser(usercode, messageInfo, 60);//1分钟有效期。
        } finally {
            mqService.closeConnection();
        }
    }

    //修改群组
    private void message_NoticeUpdateGroup(JSONObject oldGroup, ChatGroups newGroup) throws Exception {
        // groupid and groupname are always sent. introduction and notice are sent when the old
        // value is null or differs. joinsetting is sent only when it differs; for example, an
        // unchanged introduction "a" is left out.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MsgTypeEnum.Group);
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
        JSONObject msgContent = new JSONObject();
        msgContent.put("custom", "UpdateGroup");
        msgContent.put("groupid", newGroup.getId().toString());
        msgContent.put("groupname", newGroup.getGroupname());
        String oldIntro = oldGroup.getString("introduction");
        String oldNotice = oldGroup.getString("notice");
        //简介修改了
        if (oldIntro == null || !oldGroup.getString("introduction").equals(newGroup.getIntroduction())) {
            msgContent.put("introduction", newGroup.getIntroduction());//发送修改后的简介
        }
        //公告修改了
        if (oldNotice == null || !oldGroup.getString("notice").equals(newGroup.getNotice())) {
            msgContent.put("notice", newGroup.getNotice());//发送修改后的公告
        }
        //验证设置修改了
        if (!oldGroup.getInteger("joinsetting").equals(newGroup.getJoinsetting())) {
            msgContent.put("joinsetting", newGroup.getJoinsetting());
        }
        messageInfo.setMMContent(msgContent.toJSONString());
        messageInfo.setMMTime(DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // Recipients are every current member's usercode, including the user who made the edit.
        JSONArray userIds = getGroupUserIds(newGroup.getId().toString());
        sendMsgToUsers(userIds, messageInfo, 60, false);
    }

    //群组增加新成员
    private void message_NoticeAddUsersToGroup(String groupid, String userIds) throws Exception {
        // For each listed id not already a member, this inserts a non-manager row and sends that
        // user a notice with type "add" and their new memberid. Members found before the loop then
        // get one notice with type "update". Example: members u1 and u2 with input "u2,u3" insert
        // only u3; u1 and u2 get the update.
        chatGroupMembersService.use(getCurrentExecutor());
        String[] tempUserIds = userIds.split("\\,");
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MsgTypeEnum.Group);
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
        messageInfo.setMMTime(DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JSONArray currUsers = getGroupUserIds(groupid);
        JSONObject groupInfo = getGroupById(groupid);
        groupInfo.put("custom", "AddGroupUser");
        // Copied before type, memberid and msghintsetting are put, so the notice to existing
        // members carries none of them.
        JSONObject toCurrUsersGroupInfo = (JSONObject) groupInfo.clone();
        groupInfo.put("type", "add");//通知新成员添加了新群组
        mqService.init();
        mqService.createConnection();
        for (int i = 0; i < tempUserIds.length; i++) {
            String willUserId = tempUserIds[i];
            boolean isAdd = true;
            // The membership check scans the list read before any insert in this loop.
            for (int j = 0; j < currUsers.size(); j++) {

                String userId = currUsers.getJSONObject(j).getString("userid");
                if (willUserId.equals(userId)) {
                    isAdd = false;
                }
            }
            if (isAdd) {
                ChatGroupMembers member = new ChatGroupMembers();
                member.setId(RandomUtil.get32UUID());
                member.setIsmanager(0);//设置为非管理员
                member.setMsghintsetting(0);
                member.setUserid(willUserId);
                member.setJointime(DateUtil.getDateTime());
                member.setGroupid(groupid);
                chatGroupMembersService.insert(member);
                // groupInfo is reused across iterations, but its content is serialized right away,
                // so each new member receives their own memberid.
                groupInfo.put("memberid", member.getId());
                groupInfo.put("msghintsetting", member.getMsghintsetting());
                messageInfo.setMMContent(groupInfo.toJSONString());
                String usercode = userService.getUserCode(willUserId);
                mqService.sendDirectToUser(usercode, messageInfo, 60);
            }
        }
        toCurrUsersGroupInfo.put("type", "update");
        messageInfo.setMMContent(toCurrUsersGroupInfo.toJSONString());
        // true makes sendMsgToUsers reuse the connection opened above, which is closed on the next
        // line.
        sendMsgToUsers(currUsers, messageInfo, 60, true);
        mqService.closeConnection();
    }

    //移除群组成员
    private void message_NoticeUserDeleteFromGroup(String groupId, String deleteMemberId) throws Exception {
        // The removed member's row and the recipient list are both read before the delete, so the
        // row is still found and the removed user is notified too.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MsgTypeEnum.Group);
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
        Parameter p = new Parameter();
        p.put("memberid", deleteMemberId);
        JSONObject memberInfo = getJSONObject("getGroupDeleteUserInfo", p);
        memberInfo.put("custom", "DeleteGroupUser");
        messageInfo.setMMContent(memberInfo.toJSONString());
        messageInfo.setMMTime(DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JSONArray userIds = getGroupUserIds(groupId);
        chatGroupMembersService.use(getCurrentExecutor());
        chatGroupMembersService.delete(deleteMemberId);
        sendMsgToUsers(userIds, messageInfo, 60, false);
    }

    //解散群
    private void message_NoticeUserDismissGroup(String groupId) throws Exception {
        // Group data and recipients are read before member rows and then the group row are
        // deleted; the notice is built from the pre-delete group and passes 0 as expireSec.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MsgTypeEnum.Group);
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
        JSONObject groupInfo = getGroupById(groupId);
        groupInfo.put("custom", "DismissGroup");
        messageInfo.setMMContent(groupInfo.toJSONString());
        messageInfo.setMMTime(DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JSONArray userIds = getGroupUserIds(groupId);
        chatGroupMembersService.use(getCurrentExecutor());
        chatGroupMembersService.deleteGroupUsersByGroupId(groupId);
        delete(groupId);
        sendMsgToUsers(userIds, messageInfo, 0, false);

    }

    //群转让
    private void message_NoticeUserAssignmentGroup(String groupId, String memberId, String assignmentUserId, String assignmentUserName) throws Exception {
        // The old owner id is taken from the entity before setOwnerid overwrites it. That id is
        // then used to set the old owner's membership to 0 (keyed by group and user), and the new
        // member is set to 2 (keyed by member id).
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MsgTypeEnum.Group);
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
        JSONObject msgContent = new JSONObject();
        msgContent.put("custom", "AssignmentGroup");
        msgContent.put("id", groupId);
        msgContent.put("ownerid", assignmentUserId);
        msgContent.put("memberid", memberId);
        messageInfo.setMMContent(msgContent.toJSONString());
        messageInfo.setMMTime(DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JSONArray userIds = getGroupUserIds(groupId);
        ChatGroups groupInfo = getEntityByID(groupId);
        String ownerId = groupInfo.getOwnerid();
        groupInfo.setOwnerid(assignmentUserId);
        groupInfo.setOwnername(assignmentUserName);
        update(groupInfo);
        chatGroupMembersService.use(getCurrentExecutor());
        chatGroupMembersService.UpdateGroupMemberIsManger(groupId, ownerId, 0);//群主身份去除
        chatGroupMembersService.UpdateGroupMemberIsManger(memberId, 2);//设置新群主
        sendMsgToUsers(userIds, messageInfo, 60, false);
    }

    //设置群管理员
    private void message_NoticeChangeGroupManger(String groupId, String memberId, Integer isManager) throws Exception {
        // Writes the requested ismanager value to the member row, then notifies every member, the
        // target included.
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MsgTypeEnum.Group);
        messageInfo.setSubMsgType(SubMsgTypeEnum.Custom);
        JSONObject msgContent = new JSONObject();
        msgContent.put("custom", "ChangeGroupManager");
        msgContent.put("groupid", groupId);
        msgContent.put("memberid", memberId);
        msgContent.put("ismanager", isManager);
        messageInfo.setMMContent(msgContent.toJSONString());
        messageInfo.setMMTime(DateUtil.date2String(new Date(), "yyyy-MM-dd HH:mm:ss"));
        JSONArray userIds = getGroupUserIds(groupId);
        chatGroupMembersService.use(getCurrentExecutor());
        chatGroupMembersService.UpdateGroupMemberIsManger(memberId, isManager);
        sendMsgToUsers(userIds, messageInfo, 60, false);
    }

    /**
     * Each element must carry a usercode. When hadConnection is false this method opens and closes
     * its own connection, even for an empty list. When it is true the caller owns the connection.
     */
    private void sendMsgToUsers(JSONArray userIds, MessageInfo message, Integer expireSec, boolean hadConnection) throws Exception {
        if (!hadConnection) {
            mqService.init();
            mqService.createConnection();
        }
        try {
            for (int i = 0; i < userIds.size(); i++) {

                String usercode = userIds.getJSONObject(i).getString("usercode");
                mqService.sendDirectToUser(usercode, message, expireSec);
            }
        } finally {
            if (!hadConnection) {
                mqService.closeConnection();
            }
        }

    }

}
