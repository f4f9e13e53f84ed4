/*
 * Adds group-member operations to the generic BaseDao: removing members by record id, user id or
 * group id, and setting the manager flag.
 */
package com.talroto.jcdp.web.service.chat;

import com.talroto.jcdp.web.model.chat.ChatGroupMembers;
import com.talroto.orm.dao.BaseDao;

/**
 * 聊天群组
 */
public interface ChatGroupMembersService extends BaseDao<ChatGroupMembers> {
    void deleteGroupUsersById(String id) throws Exception;

    void deleteGroupUsersByUserId(String userId) throws Exception;

    void deleteGroupUsersByGroupId(String groupId) throws Exception;

    void UpdateGroupMemberIsManger(String id, Integer isManager) throws Exception;

    /**
     * Finds the member by group and user instead of by record id.
     */
    void UpdateGroupMemberIsManger(String groupId, String userId, Integer isManager) throws Exception;
}
