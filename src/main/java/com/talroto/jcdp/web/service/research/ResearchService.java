package com.talroto.jcdp.web.service.research;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.research.ResearchInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * There are two parallel sets of list, save and batch-delete methods. The _Active ones take the
 * same argument types but are separate entry points, so changing one set does not change the
 * other. Save and delete take the HttpSession and return their result as a JSON string.
 */
public interface ResearchService extends BaseDao<ResearchInfo> {

	/**
	 * 根据传过来的参数请求需要的列表
	 * 
	 * @param map
	 *            查询条件
	 * @return json格式
	 * @throws Exception
	 */
	public JSONArray getListPageSet(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 保存
	 * 
	 * @param researchInfo
	 * @param session
	 * @return json
	 * @throws Exception
	 */
	public String save(ResearchInfo researchInfo, HttpSession session) throws Exception;

	/**
	 * 批量删除
	 * 
	 * @param ids
	 * @param session
	 * @return json
	 * @throws Exception
	 */
	public String deleteBat(String[] ids, HttpSession session) throws Exception;

	/**
	 * 根据传过来的参数请求需要的列表
	 * 
	 * @param map
	 *            查询条件
	 * @return json格式
	 * @throws Exception
	 */
	public JSONArray getListPageSet_Active(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;

	/**
	 * 保存
	 * 
	 * @param s
	 * @param session
	 * @return json
	 * @throws Exception
	 */
	public String save_Active(ResearchInfo s, HttpSession session) throws Exception;

	/**
	 * 取消
	 * 
	 * @param s
	 * @param session
	 * @return json
	 * @throws Exception
	 */
	public String deleteBat_Active(String[] s, HttpSession session) throws Exception;
}
