package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.chat.ChatFriends;
import com.talroto.jcdp.web.model.chat.ChatFriendsApply;
import com.talroto.jcdp.web.model.chat.UserStatusInfo;
import com.talroto.jcdp.web.model.user.UserExtInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import com.talroto.orm.dao.BaseDao;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 聊天
 */
public interface ChatService extends BaseDao<UserStatusInfo> {
    /***
     * 登录验证，返回tocket
     * @param userName
     * @param password
     * @param version
     * @param session
     * @return
     * @throws Exception
     */
    String loginValidate(String userName, String password, String version, HttpSession session, HttpServletRequest request) throws Exception;

    /**
     * 登出
     * @param session
     * @return
     * @throws Exception
     */
    String logout(HttpSession session) throws Exception;

    /**
     * 更新用户状态
     * @param userId
     * @param status
     * @return
     */
    String changeStatus(String userId, String status) throws Exception;

    /**
     * 更新用户状态
     * @param session
     * @param status
     */
    String changeStatus(HttpSession session, String status) throws Exception;

    /**
     * 通过组织单元，获取子组织和子用户（有序）
     * @param orgId
     * @return
     */
    JSONObject getSubOrgsAndUsers(String orgId) throws Exception;

    /**
     * 通过组织单元，获取子组织（有序）
     * @param orgId
     * @return
     */
    JSONArray getSubOrgList(String orgId) throws Exception;

    /***
     * 获取当前用户所属部有序的同部门人员（故，便于数据展示，只会按照目前部门名称有序展示，故可以直接在内存中按照部门名称进行排序）
     * @param session
     * @return
     * @throws Exception
     */
    JSONArray getCurrentUserDepartUsers(HttpSession session) throws Exception;

    /**
     * 获取用户的状态信息
     *
     * @param userId
     * @return
     * @throws Exception
     */
    UserStatusInfo getUserStatusInfo(String userId) throws Exception;

    /**
     * 获取用户的状态信息和人员信息
     *
     * @param userId
     * @return
     * @throws Exception
     */
    JSONObject getUserCodeAndStatus(String userId) throws Exception;

    /**
     * 获取子用户（有序）
     * @param orgId
     * @return
     */
    JSONArray getSubUserList(String orgId) throws Exception;

    /**
     * 通过组织单元级联id，获取子用户（有序）
     * @param cascadeId
     * @return
     */
    JSONArray getSubUserListByCascadeId(String cascadeId) throws Exception;

    /**
     * 根据部门标识，统计人员总量
     * @param departCode
     * @return
     * @throws Exception
     */
    Integer getUserCount(String departCode) throws Exception;

    /**
     * 根据部门标识，统计在线人员总量
     * @param departCode
     * @return
     * @throws Exception
     */
    Integer getOnlineCount(String departCode) throws Exception;

    /**
     * 通过userId获取用户的session信息
     * @param userId
     * @param onlined 用户状态为在线时，只返回在线用户的session
     * @return
     * @throws Exception
     */
    JSONArray getUserSessions(String userId, int onlined) throws Exception;

    /**
     * 用户心跳在线
     * @param session
     * @param userstatus 用户状态
     * @throws Exception
     */
    void onlineUserHeartBeat(HttpSession session, String userstatus) throws Exception;

    /**
     * 清理用户session表中超过指定秒数没有心跳的记录
     * @param intervalSecond
     * @throws Exception
     */
    void clearOfflinedUsers(int intervalSecond) throws Exception;

    /**
     * 获取用户信息
     * @param userIds
     * @return
     */
    JSONObject getChatUserInfo(String userIds) throws Exception;

    /**
     * 更新用户信息
     *
     * @param userInfo
     * @param userExtInfo
     * @param session
     * @return
     * @throws Exception
     */
    boolean updateUserInfo(UserInfo userInfo, UserExtInfo userExtInfo, HttpSession session) throws Exception;

    /**
     * 好友申请
     * @param chatFriendsApply
     * @param session
     * @return
     * @throws Exception
     */
    String addFriendApply(ChatFriendsApply chatFriendsApply, HttpSession session) throws Exception;

    /**
     * 提交好友申请（发送消息）
     * @param applyId
     * @param isAgree
     * @param remark
     * @param cate
     * @return
     * @throws Exception
     */
    String submitFriendApply(String applyId, Integer isAgree, String remark, String cate) throws Exception;

    /**
     * 用户未处理的好友请求列表
     * @param session
     * @return
     * @throws Exception
     */
    JSONArray friendApplyList(HttpSession session) throws Exception;

    /**
     * 新的朋友界面（显示可能认识的人）
     * @param session
     * @param option
     * @return
     * @throws Exception
     */
    JSONArray getNewFriends(HttpSession session, String option) throws Exception;

    /**
     * 查看朋友列表
     * @param ownership
     * @return
     * @throws Exception
     */
    JSONArray getFriends(String ownership) throws Exception;

    /**
     * 更新好友信息
     *
     * @param chatFriends 好友对象
     * @return
     * @throws Exception
     */
    String updateFriendInfo(ChatFriends chatFriends) throws Exception;

    /**
     * 删除好友
     *
     * @param ownershipUserInfo
     * @param friendUserId
     * @return
     */
    String deleteFriend(UserInfo ownershipUserInfo, String friendUserId) throws Exception;

    /**
     * 获取用户在线的好友列表
     * @param ownership
     * @return
     * @throws Exception
     */
    JSONArray getMyOnlineFirends(String ownership) throws Exception;
}
