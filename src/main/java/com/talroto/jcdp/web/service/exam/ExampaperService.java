/*
 * Declares exam paper queries over BaseDao<ExampaperInfo>; each query takes a condition Map plus
 * PageSet and OrderSet, returns a fastjson JSONArray and declares throws Exception.
 */
package com.talroto.jcdp.web.service.exam;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.exam.ExampaperInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

/**
 * The repeat check also returns a JSONArray rather than a boolean, so callers read its outcome
 * from the array's contents.
 */
public interface ExampaperService extends BaseDao<ExampaperInfo> {

	/**
	 * 取扩展后的数据List
	 */
	public JSONArray getListPageSet(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 成绩Service
	 */
	public JSONArray getUserAnswerList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 检查考试（问卷调查）是否重复
	 * 
	 * @param param
	 *            定制条件
	 * @param pageSet
	 *            分页
	 * @param orderSet
	 *            定制排序
	 */
	JSONArray checkExamRepeated(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;
}
