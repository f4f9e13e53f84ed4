/*
 * Declares class and course lookups on top of BaseDao<ExampaperClassCourseInfo>; every method
 * takes one Parameter with no paging or ordering arguments, returns a fastjson JSONArray and
 * declares throws Exception.
 */
package com.talroto.jcdp.web.service.exam;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.exam.ExampaperClassCourseInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

public interface ExampaperClassCourseService extends BaseDao<ExampaperClassCourseInfo> {

	/**
	 * 查询所有班级
	 */
	JSONArray getClassComboxList(final Parameter parameter) throws Exception;

	/**
	 * 查询班级所有人
	 */
	JSONArray getClassComboxPerson(final Parameter parameter) throws Exception;

	/**
	 * 查询所有课程
	 */
	JSONArray getCourseComboxList(final Parameter parameter) throws Exception;

	/**
	 * 查询课程所有人
	 */
	JSONArray getCourseComboxPerson(final Parameter parameter) throws Exception;
}
