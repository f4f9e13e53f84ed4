/*
 * Extends BaseDao typed to GroupInPlanGroupInfo with three paged JSONArray queries sharing the
 * parameter map, PageSet and OrderSet shape, String-returning batch delete, savekclist and save
 * operations that take the HttpSession, a workflow list query, and two lookups driven by a
 * Parameter or by session, assignee and flowid.
 */
package com.talroto.jcdp.web.service.train.groupinplan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.train.groupinplan.GroupInPlanGroupInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface GroupInPlanGroupService extends BaseDao<GroupInPlanGroupInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;
    JSONArray getGipgKcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;
    JSONArray getGipgKcViewList(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    String savekclist(String kcList, String action,HttpSession session) throws Exception;

    String save(GroupInPlanGroupInfo groupInfo, HttpSession session,String action) throws Exception;

    JSONArray getWorkflowList(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getjudgeState(Parameter parameter) throws Exception;

    /**
     * Unlike the JSONArray queries here, returns a single JSONObject, produced from the session
     * together with the assignee and flowid strings.
     */
    JSONObject getApprover(HttpSession session, String assignee, String flowid) throws Exception;
}
