package com.talroto.jcdp.web.service.chat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.chat.ChatVersion;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import javax.servlet.http.HttpServletRequest;

/**
 * 应用管理
 */
public interface AppVersionService extends BaseDao<ChatVersion> {
    /**
     * 获取应用版本信息，并分页
     *
     * @param appId
     * @param page
     * @param orders
     * @return
     */
    JSONArray getPkgList(int appId, PageSet page, OrderSet orders) throws Exception;

    /**
     * 获取应用版本信息，不含分页
     *
     * @param appId 应用id
     * @return JSONArray
     */
    JSONArray getPkgList(int appId) throws Exception;

    /**
     * 获取应用的最新版本
     * @param appId
     * @param platform
     * @return
     * @throws Exception
     */
    JSONObject getLastPkg(int appId, int platform) throws Exception;

    /**
     * 获取应用的最新版本
     * @param appId
     * @param platform
     * @return
     * @throws Exception
     */
    ChatVersion getLastPkgInfo(int appId, int platform) throws Exception;

    /**
     * 应用版本-保存
     *
     * @param chatVersion
     * @param request
     * @return
     */
    String save(ChatVersion chatVersion, HttpServletRequest request) throws Exception;
}
