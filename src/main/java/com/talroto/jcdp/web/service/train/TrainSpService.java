/*
 * Extends BaseDao typed to TrainSpInfo and adds a paged JSONArray query plus two overloads of save
 * that return a String.
 */
package com.talroto.jcdp.web.service.train;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.TrainSpInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public interface TrainSpService extends BaseDao<TrainSpInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String save(HttpSession session, HttpServletRequest request) throws Exception;

    /**
     * Differs from the other overload only by the leading TrainSpInfo argument; a call without a
     * record resolves to the request-and-session form.
     */
    String save(TrainSpInfo trainSpInfo, HttpSession session, HttpServletRequest request) throws Exception;
}
