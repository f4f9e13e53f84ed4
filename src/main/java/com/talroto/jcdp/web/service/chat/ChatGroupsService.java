package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.chat.ChatGroupMembers;
import com.talroto.jcdp.web.model.chat.ChatGroups;
import com.talroto.orm.dao.BaseDao;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 聊天群组
 */
public interface ChatGroupsService extends BaseDao<ChatGroups> {
    /**
     * 新建群，需要加到群成员表中
     *
     * @param chatGroups
     * @param request
     * @return
     * @throws Exception
     */
    String addGroup(ChatGroups chatGroups, HttpServletRequest request) throws Exception;

    /**
     * 获取用户所在的群组
     * @param session
     * @return
     * @throws Exception
     */
    JSONArray getCurrentUserGroups(HttpSession session) throws Exception;

    /**
     * 获取用户所在的群信息
     * @param id
     * @param session
     * @return
     * @throws Exception
     */
    JSONObject getCurrentUserGroupInfo(String id, HttpSession session) throws Exception;

    /**
     * 修改、群通知（公告）、群管理操作都调用此方法
     * @param type 1：群管理; 2:修改、群通知（公告）
     * @param chatGroups
     * @param session
     * @throws Exception
     */
    void saveCurrentUserGroupInfo(Integer type,ChatGroups chatGroups, ChatGroupMembers chatGroupUsers, HttpSession session,
                                  HttpServletRequest request) throws Exception;

    /**
     * 获取当前群和群人员
     * @param id
     * @return
     * @throws Exception
     */
    JSONObject getGroupWithUsers(String id) throws Exception;

    /**
     * 从群中移除用户
     * @param id 群id
     * @param userId 用户id
     * @param session
     * @return
     * @throws Exception
     */
    String deleteUserFromGroup(String id, String userId, HttpSession session) throws Exception;

    /**
     * 解散
     * @param id 群id
     * @param session
     * @return
     * @throws Exception
     */
    String dismissGroup(String id, HttpSession session) throws Exception;

    /**
     * 转让
     * @param id 群id
     * @param memberId
     * @return
     * @throws Exception
     */
    String assignmentGroup(String id, String memberId, String assignmentUserId, String assignmentUsername, HttpSession session) throws Exception;

    /**
     * 变更用户群管理员角色
     * @param id 群id
     * @param userId 用户id
     * @param isManager 常量
     * @return
     * @throws Exception
     */
    String changeGroupManger(String id, String userId, Integer isManager, HttpSession session) throws Exception;

    /**
     * 添加群用户
     * @param id 群id
     * @param userId 用户id
     * @param session
     * @return
     * @throws Exception
     */
    String addUserToGroup(String id, String userId, HttpSession session) throws Exception;
}
