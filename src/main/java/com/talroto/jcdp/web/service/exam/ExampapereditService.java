/*
 * Declares queries for edited exam papers over BaseDao<ExampapereditInfo>; each returns a fastjson
 * JSONArray and declares throws Exception. Every method except questionTypeNum takes a condition
 * Map with PageSet and OrderSet. questionTypeNum takes a single Parameter and so has no paging or
 * ordering arguments.
 */
package com.talroto.jcdp.web.service.exam;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.exam.ExampapereditInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.Map;

public interface ExampapereditService extends BaseDao<ExampapereditInfo> {
	public JSONArray getListPageSet(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	public JSONArray getQuestionCount(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	public JSONArray getExampaperReturn(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 取得试卷ID+编号
	 */
	public JSONArray getNumber(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * Shares the Map, PageSet and OrderSet signature of getNumber, so both are called the same
	 * way.
	 */
	public JSONArray getFirstNumber(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 每道题的答案
	 */
	public JSONArray getQuestionNum(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 各种题型的考察题数量
	 */
	public JSONArray questionTypeNum(final Parameter parameter) throws Exception;

}
