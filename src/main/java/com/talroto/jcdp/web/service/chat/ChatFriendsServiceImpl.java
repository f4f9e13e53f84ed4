/*
 * Friend-link service on the inherited Dao: lists a user's friends, fetches one link by user and
 * friend id, updates a link entity, and deletes a link through named queries.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.chat.ChatFriends;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

/**
 * 好友(JCDP_CHAT_FRIENDS)服务对象实现层
 */
@Service
public class ChatFriendsServiceImpl extends Dao<ChatFriends> implements ChatFriendsService {

    @Override
    public JSONArray getFriends(String userId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        return getJSONArray("getChatFriendList", p);
    }

    @Override
    public JSONObject getFriendById(String userId, String friendId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        p.put("friendid", friendId);
        return getJSONObject("getChatFriend", p);
    }

    @Override
    public String updateFriendInfo(ChatFriends chatFriends) throws Exception {
        // An empty string means success; the message is returned only when update reports no rows
        // changed.
        return update(chatFriends) > 0 ? "" : "更新好友信息失败！";
    }

    @Override
    public String deleteFriend(String userId, String friendId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        p.put("friendid", friendId);
        // The affected-row count is ignored, so an empty string is returned even when no link
        // matched.
        execute("deleteChatFriend", p);
        return "";
    }
}
