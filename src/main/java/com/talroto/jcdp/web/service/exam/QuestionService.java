/*
 * Declares question queries over BaseDao<QuestionInfo>; all three take a condition Map with
 * PageSet and OrderSet, return a fastjson JSONArray and declare throws Exception.
 */
package com.talroto.jcdp.web.service.exam;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.exam.QuestionInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

/**
 * checkIdRepeated returns rows rather than a boolean, so callers judge whether an id repeats from
 * the array's contents.
 */
public interface QuestionService extends BaseDao<QuestionInfo> {

	/**
	 * 取扩展后的数据List
	 */
	public JSONArray getListPageSet(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 检查ID是否重复
	 */
	public JSONArray checkIdRepeated(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 检查题型ID关联的考试、调查和练习的ID。
	 */
	public JSONArray getIsNotLoginer(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

}
