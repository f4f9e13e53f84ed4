/*
 * Group-member service on the inherited Dao: removes one member by id through the Dao's own
 * delete, removes all members of a group through a named query, and sets a member's ismanager
 * value either by member id or by group and user id. Both setters run the same named update query
 * and differ only in which keys they supply.
 */
package com.talroto.jcdp.web.service.chat;

import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.chat.ChatGroupMembers;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

/**
 * 群组成员(JCDP_CHAT_GROUPMEMBERS)服务对象实现层
 */
@Service
public class ChatGroupMembersServiceImpl extends Dao<ChatGroupMembers> implements ChatGroupMembersService {

    @Override
    public void deleteGroupUsersById(String id) throws Exception {
        delete(id);
    }

    @Override
    public void deleteGroupUsersByUserId(String userId) throws Exception {
        // Throws UnsupportedOperationException on every call.
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteGroupUsersByGroupId(String groupId) throws Exception {
        Parameter p = new Parameter();
        p.put("groupid", groupId);
        execute("deleteGroupMembers", p);
    }

    /**
     * 按成员id设置 ismanager（0 成员，1 管理员，2 群主）
     */
    @Override
    public void UpdateGroupMemberIsManger(String id, Integer isManager) throws Exception {
        Parameter p = new Parameter();
        p.put("id", id);
        p.put("ismanager", isManager);
        // Supplies id only; the group-and-user overload below runs the same query with groupid and
        // userid instead.
        execute("updateGroupMemberManager", p);
    }

    /**
     * 按（群组id，用户id）设置 ismanager；调用方的参数顺序为 (groupId, userId, isManager)
     */
    @Override
    public void UpdateGroupMemberIsManger(String groupId, String userId, Integer isManager) throws Exception {
        Parameter p = new Parameter();
        p.put("groupid", groupId);
        p.put("userid", userId);
        p.put("ismanager", isManager);
        // Same query as the id overload, keyed by groupid and userid.
        execute("updateGroupMemberManager", p);
    }
}
