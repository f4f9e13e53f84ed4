/*
 * Adds to the generic BaseDao operations for FileLimitationInfo one paged, ordered query, filtered
 * by a parameter map, that returns rows as a fastjson JSONArray.
 */
package com.talroto.jcdp.web.service.resource;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.resource.FileLimitationInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface FileLimitationService extends BaseDao<FileLimitationInfo> {
	public JSONArray getLimitationList(Map<String, Object> parameters, PageSet pageSet, OrderSet orderSet) throws Exception;
}
