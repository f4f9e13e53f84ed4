/*
 * Extends the generic BaseDao for InstitutePlanF_bgInfo with paged list queries, a batch delete,
 * two save variants and an update keyed by one id. The write methods also receive the caller's
 * HttpSession, and every method declares a checked Exception.
 */
package com.talroto.jcdp.web.service.train.instituteplanbg;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.train.instituteplanbg.InstitutePlanF_bgInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

public interface InstitutePlanFBgService extends BaseDao<InstitutePlanF_bgInfo> {

	JSONArray getListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

	JSONArray getipfKcListPageSet(Map<String, Object> filters, PageSet pageSet, OrderSet orderSet) throws Exception;

	String deleteBat(String[] ids, HttpSession session) throws Exception;

	String savekclist(String id, String kcList, String planFType, HttpSession session) throws Exception;

	/**
	 * The course list travels as a single string in ipfKcList, next to the model object.
	 */
	String save(InstitutePlanF_bgInfo PlanFBgInfo, HttpSession session, String ipfKcList) throws Exception;

	int updateInPlan_kc(String idipfbg, HttpSession session) throws Exception;



}
