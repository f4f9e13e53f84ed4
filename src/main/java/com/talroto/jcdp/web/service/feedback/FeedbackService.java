/*
 * Extends the generic BaseDao for Feedback with a paged, ordered JSONArray listing, saving,
 * picture upload from a request, batch deletion and URL building against a web root.
 */
package com.talroto.jcdp.web.service.feedback;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.feedback.Feedback;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface FeedbackService extends BaseDao<Feedback>{
	
	JSONArray getListPageSet(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;	
      
	public int save(Feedback fb) throws Exception;
	
	/**
	 * Takes the entire HTTP request rather than a file object and returns a JSONArray.
	 */
	public JSONArray uploadPic(HttpServletRequest request) throws Exception;
	/** 批量删除 */
	public int deleteAll(String[] fbids, String realDir) throws Exception;
	
	public String getFileUrl(String url,String webRoot) throws Exception;
}
