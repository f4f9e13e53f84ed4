/*
 * Extends BaseDao typed to GroupInPlan_bg_GroupInfo with three paged JSONArray queries, a batch
 * delete and a save, a savekclist that also takes a groupId, and an int-returning update keyed by
 * one kcId string.
 */
package com.talroto.jcdp.web.service.train.groupinplanbg;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.groupinplanbg.GroupInPlan_bg_GroupInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface GroupInPlanGroupBgService extends BaseDao<GroupInPlan_bg_GroupInfo> {
    JSONArray getListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    JSONArray getGipgKcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;

    String deleteBat(String[] ids, HttpSession session) throws Exception;

    JSONArray getviewKcListPageSet(Map<String, Object> paramaterMap, PageSet pageSet, OrderSet orderSet) throws Exception;


    /**
     * Unlike the savekclist in GroupInPlanGroupService, this one takes groupId as its own argument
     * between kcList and action, so callers must supply it.
     */
    String savekclist(String kcList, String groupId, String action,HttpSession session) throws Exception;

    String save(GroupInPlan_bg_GroupInfo groupInfo, HttpSession session,String action) throws Exception;

    int updateGroupInPlan_kc(String kcId) throws Exception;
    
}
