/*
 * Manages to-do tasks: each task is one base record for the applicant plus handler rows for the
 * people who must act on it. createTask writes both in one transaction, updateTaskStatus changes
 * the base status and appends handler rows, and finishUserTask and finishTask mark a handler row
 * or the whole task done. List methods build Parameter maps for named statements and add a filter
 * only when its value is set. Write methods report failure as a returned message rather than an
 * exception.
 */
package com.talroto.jcdp.web.service.task;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Service;
import com.talroto.jcdp.web.model.task.TaskBaseInfo;
import com.talroto.jcdp.web.model.task.TaskInfo;
import com.talroto.jcdp.web.model.task.TaskOperInfo;
import com.talroto.orm.dao.Dao;
import com.talroto.orm.dao.Transactional;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.DateUtil;
import com.talroto.util.RandomUtil;
import com.talroto.util.StringUtil;

import java.sql.SQLException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 待办事务服务实现类
 */
@Service
public class TaskServiceImpl extends Dao<TaskBaseInfo> implements TaskService {
    private static final Logger LOGGER = LoggerFactory.getLogger(TaskServiceImpl.class);

    @Autowired
    TaskOperService taskOperService;

    @Override
    public JSONArray getTaskList(String userId, String key, PageSet pageSet, OrderSet orderSet) throws Exception {
        // 0 and 0 select tasks whose application and handler part are both unfinished.
        return getCommonPageList(userId, 0, 0, key, pageSet, orderSet);
    }

    @Override
    public JSONArray getFinishTaskList(String userId, String key, PageSet pageSet, OrderSet orderSet) throws Exception {
        // -1 drops the application filter and 1 keeps finished handler rows, so a task shows here
        // once the user is done, even while the application is open.
        return getCommonPageList(userId, -1, 1, key, pageSet, orderSet);
    }

    @Override
    public JSONArray getApplyList(String userId, String key, PageSet pageSet, OrderSet orderSet) throws Exception {
        // Open applications only; each row then gets its handler list under users, at the cost of
        // one extra query per row.
        JSONArray applyList = getApplyList(userId, 0, key, pageSet, orderSet);

        // 加载用户列表到申请集合中
        for (int i = 0; i < applyList.size(); i++) {
            JSONObject obj = applyList.getJSONObject(i);
            String taskId = obj.getString("id");
            String status = obj.getString("taskstatus");
            // Handler list for this row, narrowed by the row's taskstatus when that is set.
            JSONArray operList = getApplyOperList(taskId, status);
            obj.put("users", operList);
        }

        return applyList;
    }

    @Override
    public JSONArray getFinishApplyList(String userId, String key, PageSet pageSet, OrderSet orderSet) throws Exception {
        // Finished applications come back without the users lists.
        return getApplyList(userId, 1, key, pageSet, orderSet);
    }

    @Transactional
    public String createTask(TaskInfo taskInfo) {
        try {
            // 2.生成任务基础信息
            TaskBaseInfo baseInfo = new TaskBaseInfo();
            String taskId = RandomUtil.get32UUID();
            baseInfo.setId(taskId);
            // The generated id is written back into the caller's TaskInfo, so it can be read after
            // the call.
            taskInfo.setTaskid(taskId);     // 任务ID设置到申请信息中
            baseInfo.setApplytitle(taskInfo.getApplytitle());
            baseInfo.setApplylink(taskInfo.getApplylink());

            baseInfo.setTaskstatus(taskInfo.getTaskstatus()); // 任务状态
            baseInfo.setIsfinish(0);
            baseInfo.setApplyerid(taskInfo.getApplyerid());
            baseInfo.setApplyercode(taskInfo.getApplyercode());
            baseInfo.setApplytime(DateUtil.getDateTime());

            // 3.填充任务ID进任务管理人员信息
            List<TaskOperInfo> list = taskInfo.getOperList();
            list.forEach(operInfo -> {
                operInfo.setTaskid(taskId);
                // Handler rows copy the task's status, the value getApplyOperList can later filter
                // on.
                operInfo.setTaskstatus(baseInfo.getTaskstatus());
            });

            // 4.事务操作
            insert(baseInfo);
            // Binds the handler service to this Dao's executor, so its inserts share the base
            // insert's transaction.
            taskOperService.use(getCurrentExecutor());
            taskOperService.insert(list);
            return "";
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            try {
                getCurrentExecutor().rollback();
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
            return e.getMessage();
        }
    }

    /**
     * Marks one handler's row finished with a finish time; the base task's isfinish is not changed
     * here.
     */
    public String finishUserTask(String taskId, String userId) {
        taskOperService.use(getCurrentExecutor());
        try {
            TaskOperInfo operInfo = taskOperService.getOperInfo(taskId, userId);
            // No handler row for this task and user yields this message instead of an exception.
            if (operInfo == null) {
                return "未找到指定人员！";
            }

            operInfo.setIsfinish(1);
            operInfo.setFinishtime(DateUtil.getDateTime());
            taskOperService.update(operInfo);

            return "";
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return e.getMessage();
        }
    }

    /**
     * The base update carries only id, applylink and taskstatus; listed handler rows are inserted
     * as new rows with this status copied in.
     */
    public String updateTaskStatus(TaskInfo taskInfo) {
        try {
            String taskId = taskInfo.getTaskid();
            TaskBaseInfo baseInfo = new TaskBaseInfo();
            baseInfo.setId(taskId);
            baseInfo.setApplylink(taskInfo.getApplylink());
            baseInfo.setTaskstatus(taskInfo.getTaskstatus());
            update(baseInfo);

            List<TaskOperInfo> list = taskInfo.getOperList();
            // A null or empty handler list skips the insert, so only the base record changes.
            if (list != null && list.size() > 0) {
                list.forEach(operInfo -> {
                    operInfo.setTaskid(taskId);
                    operInfo.setTaskstatus(baseInfo.getTaskstatus());
                });

                taskOperService.use(getCurrentExecutor());
                taskOperService.insert(list);
            }

            return "";
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return e.getMessage();
        }
    }

    /**
     * Loads the whole base record, sets isfinish to 1 with a finish time, then writes it back.
     */
    public String finishTask(String taskId) {
        try {
            TaskBaseInfo info = getEntityByID(taskId);
            info.setIsfinish(1);
            info.setFinishtime(DateUtil.getDateTime());
            update(info);

            return "";
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            return e.getMessage();
        }
    }

    /**
     * 根据申请人以及过滤条件参数获取申请列表记录
     *
     * @param applyerId 申请人ID
     * @param isFinish  申请是否已完成
     * @param key       过滤关键字
     * @param pageSet   分页条件
     * @param orderSet  排序条件
     * @return 返回与条件匹配的JSON对象
     * @throws Exception 数据库操作异常
     */
    private JSONArray getApplyList(String applyerId, Integer isFinish, String key, PageSet pageSet, OrderSet orderSet) throws Exception {
        Parameter p = new Parameter();
        p.put("applyerid", applyerId);
        p.put("isfinish", isFinish);

        // The key is wrapped for LIKE matching, so leave becomes %leave%; an empty key adds no
        // title filter.
        if (StringUtil.isNotEmpty(key)) {
            key = "%" + key + "%";
            p.put("applytitle", key);
        }

        return getJSONArray("getApply_List", p, pageSet, orderSet);
    }

    private JSONArray getApplyOperList(String taskId, String taskstatus) throws Exception {
        Parameter p = new Parameter();
        p.put("taskid", taskId);
        // An empty status sends no taskstatus, so every handler row of the task is listed.
        if (StringUtil.isNotEmpty(taskstatus)) {
            p.put("taskstatus", taskstatus);
        }
        return getJSONArray("getApplyOper_List", p);
    }

    /**
     * 根据过滤条件参数获取待办任务列表记录
     *
     * @param userId      用户ID
     * @param applyFinish 申请是否完成，小于0时不过滤
     * @param taskFinish  任务是否完成，小于0时不过滤
     * @param key         过滤关键字
     * @param pageSet     分页条件
     * @param orderSet    排序条件
     * @return 返回与条件匹配的JSON对象
     * @throws Exception 数据库操作异常
     */
    private JSONArray getCommonPageList(String userId, Integer applyFinish, Integer taskFinish, String key, PageSet pageSet, OrderSet orderSet) throws Exception {
        Parameter p = new Parameter();
        p.put("taskuserid", userId);
        // getFinishTaskList passes -1 here, so no applyFinish filter is sent.
        if (applyFinish > -1) {
            p.put("applyFinish", applyFinish);
        }
        if (taskFinish > -1) {
            p.put("taskFinish", taskFinish);
        }

        if (StringUtil.isNotEmpty(key)) {
            // The same wrapped key goes out as applytitle, username and usercode; how they combine
            // is decided by the getTask_List statement.
            key = "%" + key + "%";
            p.put("applytitle", key);
            p.put("username", key);
            p.put("usercode", key);
        }

        return getPageList(p, pageSet, orderSet);
    }

    private JSONArray getPageList(Parameter param, PageSet pageSet, OrderSet orderSet) throws Exception {
        // Runs getTask_List with paging and ordering and returns the rows as JSON.
        JSONArray list = this.getJSONArray("getTask_List", param, pageSet, orderSet);
        return list;
    }

}
