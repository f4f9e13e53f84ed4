/*
 * Declares a BaseDao over YearSummaryGroupInfo with two paged JSONArray queries and three write
 * methods. Each write method returns a String and takes the caller's HttpSession, which ties
 * implementations to the servlet API.
 */
package com.talroto.jcdp.web.service.train.yearsummary;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.yearsummary.YearSummaryGroupInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface YearSummaryGroupService extends BaseDao<YearSummaryGroupInfo> {
    JSONArray getListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getKcListPageSet(Map<String, Object> parameter, PageSet pageSet, OrderSet orderSet) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    /**
     * The records and the group id arrive as plain Strings, so any parsing of addRecordList is
     * left to the implementation.
     */
    String savekclist(String addRecordList, String groupId, HttpSession session) throws Exception;

    /**
     * Passes the entity together with a separate records String in one call.
     */
    String save(YearSummaryGroupInfo yearSummaryGroupInfo, HttpSession session, String records) throws Exception;
}
