/*
 * Runs named queries on the inherited Dao to list a user's apps and the public apps offered for
 * configuration, to copy a public app into a user's own list, to remove such a copy or an app, and
 * to save apps. addMyApp reuses the user-app query, narrowed by appid, as an existence check
 * before inserting a copy.
 */
package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.chat.ChatApps;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

/**
 * 应用(JCDP_CHAT_APPS)服务对象实现层。
 * owntype：0 = 公共应用（appid = 自身id），1 = 个人应用（用户添加的公共应用副本：appid = 公共应用id，createuser = 用户id）
 */
@Service
public class ChatAppsServiceImpl extends Dao<ChatApps> implements ChatAppsService {

    @Override
    public JSONArray getUserAppList(String userId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        return getJSONArray("getUserAppList", p);
    }

    /**
     * 已启用的公共应用，isadded = 1 表示该用户已添加到我的应用
     */
    @Override
    public JSONArray getPubAppsForConfig(String userId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        return getJSONArray("getPubAppsForConfig", p);
    }

    @Override
    public boolean addMyApp(String userId, String appId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        p.put("appid", appId);
        // A copy already present for this user returns true without inserting a second one.
        if (getEntity("getUserAppList", p) != null) return true;
        // The source row becomes the copy: a fresh id, appid pointing at the source, owntype 1 and
        // the user as creator, while every other field is carried over as loaded; an unknown appId
        // returns false.
        ChatApps app = getEntityByID(appId);
        if (app == null) return false;
        app.setId(RandomUtil.get32UUID());
        app.setAppid(appId);
        app.setOwntype(1);
        app.setCreateuser(userId);
        app.setCreatetime(DateUtil.getDateTime());
        // Success is an affected-row count above zero.
        return insert(app) > 0;
    }

    @Override
    public boolean deleteMyApp(String userId, String appId) throws Exception {
        Parameter p = new Parameter();
        p.put("userid", userId);
        p.put("appid", appId);
        // True only if the delete query removed at least one row.
        return execute("deleteMyApp", p) > 0;
    }

    /**
     * 删除应用及其所有个人副本
     */
    @Override
    public boolean deleteApp(String appId) throws Exception {
        Parameter p = new Parameter();
        p.put("appid", appId);
        return execute("deleteChatApp", p) > 0;
    }

    @Override
    public String saveApp(ChatApps chatApps) throws Exception {
        try {
            // New apps get appid equal to their own id, with owntype and appenabled defaulting to
            // 0 and 1 only when absent; updates keep whatever the caller sent.
            if (StringUtil.isEmpty(chatApps.getId())) {
                chatApps.setId(RandomUtil.get32UUID());
                chatApps.setAppid(chatApps.getId());
                if (chatApps.getOwntype() == null) chatApps.setOwntype(0);
                if (chatApps.getAppenabled() == null) chatApps.setAppenabled(1);
                chatApps.setCreatetime(DateUtil.getDateTime());
                insert(chatApps);
            } else {
                update(chatApps);
            }
        } catch (Exception e) {
            // Both outcomes are returned as messages rather than thrown, so callers must read the
            // text to tell failure from success.
            return "保存应用失败：" + e.getMessage();
        }
        return "保存应用成功！";
    }
}
