/*
 * Declares a BaseDao over YearSummaryInfo with paged JSONArray queries and String-returning write
 * methods that take the caller's HttpSession. Each query takes a filter map, a PageSet and an
 * OrderSet, so implementations receive paging and sorting from the caller.
 */
package com.talroto.jcdp.web.service.train.yearsummary;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.yearsummary.YearSummaryInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface YearSummaryService extends BaseDao<YearSummaryInfo> {
    JSONArray getListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getGroupListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Passes the entity together with a separate records String in one call.
     */
    String save(YearSummaryInfo yearSummaryInfo, HttpSession session, String records) throws Exception;

    String savegrouplist(String addRecordList, String summaryId, HttpSession session) throws Exception;

    /**
     * Takes an array of ids in a single call, along with the session.
     */
    String deleteBat(String[] ids, HttpSession session) throws Exception;

    JSONArray getDbListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Like every query here, this takes a PageSet and an OrderSet alongside the filter map.
     */
    JSONArray getGroupDetailList(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * Has the same parameters as getGroupDetailList, including paging. The explicit public
     * modifier changes nothing, since interface methods are public anyway.
     */
    public JSONArray getAllGroupDetailList(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;
}
