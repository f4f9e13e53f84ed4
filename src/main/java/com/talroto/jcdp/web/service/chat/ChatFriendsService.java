package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.chat.ChatFriends;
import com.talroto.orm.dao.BaseDao;

/**
 * 好友（user_friends）
 */
public interface ChatFriendsService extends BaseDao<ChatFriends> {
    /**
     * 查看朋友列表
     *
     * @param ownership
     * @return
     */
    JSONArray getFriends(String ownership) throws Exception;

    /**
     * 根据id，获取好友
     *
     * @param ownership
     * @param friendId
     * @return
     * @throws Exception
     */
    JSONObject getFriendById(String ownership, String friendId) throws Exception;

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
     * @param ownership
     * @param friendId
     * @return
     */
    String deleteFriend(String ownership, String friendId) throws Exception;
}
