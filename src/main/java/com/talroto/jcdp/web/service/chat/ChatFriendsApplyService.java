package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.chat.ChatFriendsApply;
import com.talroto.orm.dao.BaseDao;

/**
 * 联系人管理（普通用户）
 */
public interface ChatFriendsApplyService extends BaseDao<ChatFriendsApply> {
    /**
     * 获取请求
     *
     * @param userId
     * @param friendId
     * @return
     * @throws Exception
     */
    JSONObject getApply(String userId, String friendId) throws Exception;

    /**
     * 删除请求
     *
     * @param fromUserId
     * @param toUserId
     * @return
     */
    String deleteApply(String fromUserId, String toUserId) throws Exception;

    /**
     * 添加好友（申请）
     *
     * @param receiverId
     * @return
     * @throws Exception
     */
    JSONArray getApplyList(String receiverId, int status) throws Exception;
}
