/*
 * Wraps three named queries on friend-request records: fetch one request between an applicant and
 * a receiver, delete requests between two users, and list a receiver's requests filtered by
 * status, returning results as JSON.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.chat.ChatFriendsApply;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

/**
 * 好友申请(JCDP_CHAT_FRIENDS_APPLY)服务对象实现层
 */
@Service
public class ChatFriendsApplyServiceImpl extends Dao<ChatFriendsApply> implements ChatFriendsApplyService {

    @Override
    public JSONObject getApply(String applyerId, String receiverId) throws Exception {
        Parameter p = new Parameter();
        p.put("applyerid", applyerId);
        p.put("receiverid", receiverId);
        return getJSONObject("getFriendApply", p);
    }

    /**
     * 删除两人之间（双向）的好友申请
     */
    @Override
    public String deleteApply(String fromUserId, String toUserId) throws Exception {
        Parameter p = new Parameter();
        // The delete query takes userid and friendid keys, not the applyerid and receiverid keys
        // the lookups use.
        p.put("userid", fromUserId);
        p.put("friendid", toUserId);
        // The row count is discarded, so the empty string comes back whether or not any request
        // was removed.
        execute("deleteFriendApply", p);
        return "";
    }

    /**
     * 用户收到的、状态为 status 的好友申请，含申请人信息
     */
    @Override
    public JSONArray getApplyList(String receiverId, int status) throws Exception {
        Parameter p = new Parameter();
        p.put("receiverid", receiverId);
        // The status argument is passed under the key isagree.
        p.put("isagree", status);
        return getJSONArray("getFriendApplyList", p);
    }
}
