/*
 * Extends the generic BaseDao for File with entity lookups, an update and a click counter. It also
 * adds several listing queries that share one shape: filter parameters, a PageSet and an OrderSet
 * in, and a fastjson JSONArray out rather than File objects.
 */
package com.talroto.jcdp.web.service.resource;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.resource.File;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 文件服务
 *
 */
public interface FileService extends BaseDao<File> {

	/**
	 * 分页取出信息
	 * @throws Exception
	 */
	public JSONArray getListPageSet(Map<String, Object> parameters, PageSet pageSet, OrderSet order) throws Exception;

	public File getById(Serializable id) throws Exception;

	/**
	 * Takes ids as a String array, whereas getById and addClick accept any Serializable id.
	 */
	public List<File> getListByIds(String[] ids)
			throws Exception;

	public int update(File file) throws Exception;

	public int addClick(Serializable id) throws Exception;

	/**
	 * This and the queries below differ only in name; each takes the same parameter, paging and
	 * ordering arguments as getListPageSet.
	 */
	public JSONArray getFileCheck(Map<String, Object> parameters,
			PageSet pageSet, OrderSet Order) throws Exception;

	public JSONArray getLFileHistory(Map<String, Object> parameters,
			PageSet pageSet, OrderSet Order) throws Exception;

	public JSONArray getFileAdminLeader(Map<String, Object> parameters,
			PageSet pageSet, OrderSet Order) throws Exception;

	public JSONArray getIsNotLoginer(Map<String, Object> parameters,
			PageSet pageSet, OrderSet Order) throws Exception;
	
	public JSONArray getAllList(Map<String, Object> parameters,
			PageSet pageSet, OrderSet Order) throws Exception;
	
	public JSONArray getFileUrl(Map<String, Object> parameters,
			PageSet pageSet, OrderSet Order) throws Exception;
}
