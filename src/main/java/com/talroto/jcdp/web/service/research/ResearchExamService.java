/*
 * Declares a ResearchExamInfo service that inherits BaseDao and adds one paged, ordered list
 * query. The filter map's keys are unconstrained by its type, and callers must handle a checked
 * Exception.
 */
package com.talroto.jcdp.web.service.research;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.research.ResearchExamInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface ResearchExamService extends BaseDao<ResearchExamInfo> {

	/**
	 * 根据传过来的参数请求需要的列表
	 * @param map 
	 * @return json格式
	 * @throws Exception
	 */
	public JSONArray getExamList(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;

}
