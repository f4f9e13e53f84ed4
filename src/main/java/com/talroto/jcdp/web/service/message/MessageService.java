package com.talroto.jcdp.web.service.message;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.message.MessageBaseInfo;
import com.talroto.jcdp.web.model.message.MessageInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

import javax.servlet.http.HttpSession;

/**
 * The DAO type is MessageBaseInfo while sendMessage takes MessageInfo, and sendMessage declares no
 * checked exception, unlike the other methods here.
 */
public interface MessageService extends BaseDao<MessageBaseInfo>{
	/**
	 * 给多个人发送消息，分组发送
	 * @param message
	 * @return
	 */
	public String sendMessage(MessageInfo message) ;
	/**
	 * 获取消息list
	 * @param parameter
	 * @param pageSet
	 * @param orderSet
	 * @return
	 * @throws Exception
	 */
	public JSONArray getListPageSet(Parameter parameter, PageSet pageSet, OrderSet orderSet) throws Exception;
	/**
	 * 删除信息
	 * @param messageids
	 * @param session
	 * @return
	 * @throws Exception
	 */
	public String deleteBat(String[] messageids, HttpSession session) throws Exception;

	/**
	 * 更改消息状态为已读或者删除
	 * @param realids
	 * @param status
	 * @param session
	 * @return
	 * @throws Exception
	 */
	public String changeMsgStatus(String[] realids, Integer status, HttpSession session) throws Exception;

	
	/**
	 * 统计消息数量
	 * @return
	 * @throws Exception
	 */
	public Integer getNoReadMsgCount(String recevier) throws Exception;
	/**
	 * Takes the same recevier argument as getNoReadMsgCount, but the count comment above belongs
	 * only to that method.
	 */
	public Integer getReadedMsgCount(String recevier) throws Exception;
}
