/*
 * Declares limitation queries over BaseDao<ExampaperlimitationInfo>; both methods take a condition
 * Map with PageSet and OrderSet, return their rows as a fastjson JSONArray and declare throws
 * Exception.
 */
package com.talroto.jcdp.web.service.exam;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.exam.ExampaperlimitationInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

public interface ExampaperLimitationService extends BaseDao<ExampaperlimitationInfo> {

	/**
	 * 查询学习权限组织
	 */
	public JSONArray getDepartmentList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 查询学习权限
	 */
	public JSONArray examLimitationList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

}
