/*
 * Extends BaseDao typed to GroupInPlanInfo and adds three paged JSONArray queries, a save taking
 * the record, session and action, a savegrouplist taking a String payload, and a deleteBat over an
 * id array; every method declares Exception.
 */
package com.talroto.jcdp.web.service.train.groupinplan;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.groupinplan.GroupInPlanInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface GroupInPlanService extends BaseDao<GroupInPlanInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getGroupListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String save(GroupInPlanInfo groupInfo, HttpSession session, String action) throws Exception;

    String savegrouplist(String groupList, String action,HttpSession session) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    /**
     * The public modifier is implicit on interface methods, so this declaration behaves exactly
     * like the others without it.
     */
    public JSONArray getDbListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

}
