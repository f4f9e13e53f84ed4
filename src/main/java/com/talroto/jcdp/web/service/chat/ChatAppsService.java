package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.chat.ChatApps;
import com.talroto.orm.dao.BaseDao;

/**
 * 聊天
 */
public interface ChatAppsService extends BaseDao<ChatApps> {
    /**
     * 获取应用列表
     *
     * @param ownership 应用所属
     * @return
     * @throws Exception
     */
    JSONArray getUserAppList(String ownership) throws Exception;

    /**
     * 获取公共的,既可添加到我的应用，又在【应用中心】界面中显示（是否显示在发送快捷消息中 否）
     *
     * @return
     */
    JSONArray getPubAppsForConfig(String ownership) throws Exception;

    /**
     * 添加应用，在我的应用中展现
     *
     * @param ownership
     * @param appId
     * @return
     */
    boolean addMyApp(String ownership, String appId) throws Exception;

    /**
     * 删除应用，在我的应用中展现
     *
     * @param ownership
     * @param appId
     * @return
     */
    boolean deleteMyApp(String ownership, String appId) throws Exception;

    /***
     * 清理已绑定但不合法的私用应用
     * @param appId 应用id
     */
    boolean deleteApp(String appId) throws Exception;

    /**
     * 保存应用
     *
     * @param chatApps
     * @return
     * @throws Exception
     */
    String saveApp(ChatApps chatApps) throws Exception;
}
