/*
 * Data access for task handler rows, adding to the generic Dao a lookup of one row by task id and
 * handler user id.
 */
package com.talroto.jcdp.web.service.task;

import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.task.TaskOperInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.sqlbuilder.mapped.Parameter;

@Service
public class TaskOperServiceImpl extends Dao<TaskOperInfo> implements TaskOperService {

    // 第二个参数作为任务处理人ID查询
    @Override
    public TaskOperInfo getOperInfo(String taskId, String taskUserId) throws Exception {
        Parameter p = new Parameter();
        p.put("taskid", taskId);
        p.put("taskuserid", taskUserId);
        // Returns the row matched by getUserTask; finishUserTask treats a null result as not
        // found.
        return getEntity("getUserTask", p);
    }

}
