/*
 * Extends BaseDao typed to InstituteDyInfo and adds three paged JSONArray queries and five
 * String-returning operations that each take the HttpSession; three of those take an
 * InstituteDyInfo record, differing in whether one or two action strings are passed.
 */
package com.talroto.jcdp.web.service.train.instituteplan;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.instituteplan.InstituteDyInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface InstituteDyService extends BaseDao<InstituteDyInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getGroupListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    /**
     * The record parameter is named groupInfo though typed InstituteDyInfo; action and action2 are
     * two separate strings of the same type, so swapping them still compiles and argument order
     * must be watched.
     */
    String save(InstituteDyInfo groupInfo, HttpSession session, String action, String action2) throws Exception;

    String savexk(InstituteDyInfo dyInfo, HttpSession session, String action) throws Exception;

    String savegrouplist(String groupList, String action, HttpSession session) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    String savesjjh(InstituteDyInfo dyInfo, HttpSession session, String action, String action2) throws Exception;

    public JSONArray getDbListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;
}
