package com.talroto.jcdp.web.service.log;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.model.SessionInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * 会话管理DAO
 *
 */
public interface SessionService extends BaseDao<SessionInfo>{
	/**
	 * 登录成功时记录会话
	 * @param loginUser 登陆用户信息
	 * @param session HTTP会话
	 * @param request 请求
	 */
	public void saveSessionLog(LoginUserInfo loginUser,HttpSession session,HttpServletRequest request) throws Exception;

	/**
	 * 更新会话状态
	 * @param sessionID 当前会话ID
	 * @param state 状态（0-非活跃，1-活跃）
	 * @return 记录条数
	 * @throws Exception
	 */
	public int updateStateBySessionID(String sessionID,int state) throws Exception;
	
	/**
	 * 获取会话列表
	 * @param map 列表展示条件
	 * @param pageSet 分页对象
	 * @param orderSet 排序对象
	 * @return JSONArray ：当前会话对象列表
	 * @throws Exception
	 */
	public JSONArray getListPageSet(Map<String, Object> map, PageSet pageSet, OrderSet orderSet) throws Exception;
	/**
	 * 删除会话管理
	 * @param sessionids 当前会话ID列表
	 * @return String 执行结果
	 * @throws Exception
	 */
	public String deleteSession(String[] sessionids) throws Exception;
}
