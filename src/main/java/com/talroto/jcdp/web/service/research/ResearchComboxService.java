/*
 * Declares a ResearchInfo service that inherits BaseDao. It adds one lookup that takes a single
 * Parameter and has no paging or ordering arguments.
 */
package com.talroto.jcdp.web.service.research;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.research.ResearchInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

public interface ResearchComboxService extends BaseDao<ResearchInfo> {

	/**
	 * 根据条件返回调研选择列表
	 * @param parameter
	 * @return
	 * @throws Exception
	 */
	public JSONArray getComboxList(Parameter parameter) throws Exception;

	
}
