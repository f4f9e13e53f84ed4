package com.talroto.jcdp.web.service.log;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.LogInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

/** 
 * @ClassName ：LogService
 * @Description:管理系统日志记录
 */
public interface LogService extends BaseDao<LogInfo> {
	
	/**
	 * 新增日志
	 */
	@Override
	public int insert(LogInfo logInfo) throws Exception;
	
	/**
	 * 获取所有系统日志
	 */
	public JSONArray getListPageSet(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;
}
