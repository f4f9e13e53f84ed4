/*
 * Extends BaseDao typed to InstituteGroupInfo and adds two paged JSONArray queries plus
 * String-returning deleteBat, savekclist and save operations, each taking the HttpSession; every
 * method declares Exception.
 */
package com.talroto.jcdp.web.service.train.instituteplan;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.instituteplan.InstituteGroupInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface InstituteGroupService extends BaseDao<InstituteGroupInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getipgKcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    /**
     * kcList arrives as one String with action before the session, matching the savekclist shape
     * in GroupInPlanGroupService.
     */
    String savekclist(String kcList, String action, HttpSession session) throws Exception;

    String save(InstituteGroupInfo groupInfo, HttpSession session, String action) throws Exception;
}
