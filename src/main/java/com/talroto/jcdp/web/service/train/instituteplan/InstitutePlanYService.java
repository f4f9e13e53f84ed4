/*
 * Extends BaseDao typed to InstitutePlanYInfo and adds two paged JSONArray queries and two
 * String-returning operations, save and savesjkclist, that both take an action string and the
 * HttpSession.
 */
package com.talroto.jcdp.web.service.train.instituteplan;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.instituteplan.InstitutePlanYInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface InstitutePlanYService extends BaseDao<InstitutePlanYInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getsjkcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String save(InstitutePlanYInfo planInfo, HttpSession session, String action) throws Exception;

    /**
     * Follows the savekclist argument order used in the other services: the String payload, then
     * action, then session.
     */
    String savesjkclist(String kcList, String action, HttpSession session) throws Exception;
}
