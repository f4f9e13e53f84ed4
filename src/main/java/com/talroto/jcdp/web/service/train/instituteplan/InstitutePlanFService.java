/*
 * Extends BaseDao typed to InstitutePlanFInfo and adds two paged JSONArray queries, three
 * String-returning operations that take the HttpSession, and getjudgeStateSJ, which takes a single
 * Parameter instead of a map with paging.
 */
package com.talroto.jcdp.web.service.train.instituteplan;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.instituteplan.InstitutePlanFInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface InstitutePlanFService extends BaseDao<InstitutePlanFInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getipfKcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    String save(InstitutePlanFInfo planInfo, HttpSession session, String action) throws Exception;

    String savekclist(String kcList, String action, HttpSession session) throws Exception;

    /**
     * Same signature shape as GroupInPlanGroupService.getjudgeState: one Parameter in, a JSONArray
     * out, with no PageSet or OrderSet.
     */
    JSONArray getjudgeStateSJ(Parameter parameter) throws Exception;
}
