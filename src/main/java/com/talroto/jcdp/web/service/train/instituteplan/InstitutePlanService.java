/*
 * Extends BaseDao typed to InstitutePlanInfo and is the widest contract in this package: seven
 * paged JSONArray queries sharing the parameter map, PageSet and OrderSet shape, three
 * String-returning operations that take the HttpSession, and getkxslCount, which takes a Parameter
 * plus the session.
 */
package com.talroto.jcdp.web.service.train.instituteplan;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.instituteplan.InstitutePlanInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface InstitutePlanService extends BaseDao<InstitutePlanInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getGroupListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String save(InstitutePlanInfo planInfo, HttpSession session, String action) throws Exception;

    String savegrouplist(String groupList, String action, HttpSession session) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    /**
     * These four getdx queries share identical parameter lists, so which result set comes back is
     * chosen by the method called rather than by any argument.
     */
    public JSONArray getdxkcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;
    public JSONArray getdxyxkcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;
    public JSONArray getdxyxkc2ListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;
    public JSONArray getdxresultListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    public JSONArray getDbListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;


    /**
     * Unlike getjudgeStateSJ and getjudgeState, which take only a Parameter, this one also
     * receives the session.
     */
    JSONArray getkxslCount(Parameter parameter,HttpSession session) throws Exception;

}
