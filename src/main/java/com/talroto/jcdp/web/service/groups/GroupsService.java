/*
 * Service contract for GroupsInfo records, adding to the inherited BaseDao operations a paged JSON
 * listing and a save and batch delete that both receive the HTTP session.
 */
package com.talroto.jcdp.web.service.groups;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.groups.GroupsInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * @Description:服务
 * 
 */
public interface GroupsService extends BaseDao<GroupsInfo> {
	
    /**
     * Returns matching rows as a JSONArray, with paramMap, pageSet and orderSet passed together in
     * one call.
     */
    public JSONArray getListPageSet(Map<String, Object> paramMap,
			PageSet pageSet, OrderSet orderSet) throws Exception;

    public String save(GroupsInfo groupsInfo,HttpSession session) throws Exception;

    /**
     * Takes every selected id at once, so one call removes several records.
     */
    public String deleteBat(String[] selectedIds, HttpSession session)
            throws Exception;
	
}
