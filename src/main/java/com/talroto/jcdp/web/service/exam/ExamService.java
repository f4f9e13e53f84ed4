/*
 * Declares exam queries on top of BaseDao<ExamInfo>, and each query returns its rows as a fastjson
 * JSONArray. Every method except getComboxList takes a condition Map plus PageSet and OrderSet, so
 * callers set filtering, paging and sorting on each call. getComboxList takes a single Parameter
 * instead. Every method declares throws Exception, so callers must catch or propagate it.
 */
package com.talroto.jcdp.web.service.exam;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.exam.ExamInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import java.util.Map;

public interface ExamService extends BaseDao<ExamInfo> {

	JSONArray getListPageSet(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getExamResultList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * This signature has no PageSet or OrderSet, so it takes no paging or sorting arguments, and
	 * its conditions arrive in the one Parameter.
	 */
	JSONArray getComboxList(final Parameter param) throws Exception;

	JSONArray getMarkList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getExamScoreList(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getIsNotSubmit(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getDetail(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getInstitutionDetail(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getDepartmentDetail(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getPersonDetail(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getClassDetail(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getCourseDetail(Map<String, Object> param, PageSet pageSet, OrderSet orderSet) throws Exception;

}
