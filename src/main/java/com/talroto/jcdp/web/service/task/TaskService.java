package com.talroto.jcdp.web.service.task;

import com.alibaba.fastjson.JSONArray;
import com.talroto.jcdp.web.model.task.TaskBaseInfo;
import com.talroto.jcdp.web.model.task.TaskInfo;
import com.talroto.orm.dao.BaseDao;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

/**
 * 实时任务管理
 */
public interface TaskService extends BaseDao<TaskBaseInfo>{
	/**
	 * 获取实时监控list
	 * @param taskUserID
	 * @param key
	 * @param pageSet
	 * @param orderSet
	 * @return
	 * @throws Exception
	 */
	public JSONArray getTaskList(String taskUserID, String key, PageSet pageSet, OrderSet orderSet) throws Exception;
	
	/**
	 * The finish variants list completed items. Task lists are keyed by the handler, apply lists
	 * by the applicant.
	 */
	public JSONArray getFinishTaskList(String taskUserID,String key, PageSet pageSet, OrderSet orderSet) throws Exception;
	
	/**
	 * The String-returning methods below give "" on success and the error message otherwise.
	 */
	public JSONArray getApplyList(String applyUserID,String key, PageSet pageSet, OrderSet orderSet) throws Exception;
	
	public JSONArray getFinishApplyList(String applyUserID, String key,PageSet pageSet, OrderSet orderSet) throws Exception;
	
	
	/**
	 * 创建任务到远程监控
	 * @param task
	 * @return
	 */
	public String createTask(TaskInfo task);
	
	/**
	 * 用户点击完成任务时，使用
	 * @param taskId
	 * @param userId
	 * @return
	 */
	public String finishUserTask(String taskId, String userId);
	
	/**
	 * 管理员单独把任务变成完成，成功
	 * @param taskinfo
	 * @return
	 */
	public String updateTaskStatus(TaskInfo taskinfo);
	
	/**
	 * 管理员单独把任务变成完成，失败
	 * @param taskID
	 * @return
	 */
	public String finishTask(String taskID);
}
