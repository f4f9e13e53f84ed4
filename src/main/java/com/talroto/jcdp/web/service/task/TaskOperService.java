package com.talroto.jcdp.web.service.task;

import com.talroto.jcdp.web.model.task.TaskOperInfo;
import com.talroto.orm.dao.BaseDao;

/**
 * 实时任务管理
 */
public interface TaskOperService extends BaseDao<TaskOperInfo>{
	/**
	 * 根据运维任务主键、用户主键获取运维任务执行记录信息
	 * @param OPTASK_ID
	 * @param taskuserid
	 * @return TaskOperInfo
	 * @throws Exception
	 */
	public TaskOperInfo getOperInfo(String OPTASK_ID, String taskuserid) throws Exception ;
}
