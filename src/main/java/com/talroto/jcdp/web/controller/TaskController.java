/*
 * Serves the "my applications" and "my tasks" pages and their JSON lists for the logged-in user.
 * Each list takes a type that picks one TaskService query: 0 and 1 select different queries for
 * the same user. The raw key parameter, user id and paging are passed on, and the rows are wrapped
 * by toDataTable.
 */
package com.talroto.jcdp.web.controller;

import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.service.task.TaskService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;

import javax.annotation.Resource;

/**
 * 流程任务相关Controller
 */
@Controller(displayName = "任务管理")
public class TaskController extends BaseController {
    @Resource
    TaskService taskService;

    @Action(displayName = "任务管理-我的申请", actionType = ActionTypeEnum.PAGE, authType = AuthTypeEnum.LOGIN)
    public FreeMarkerView myApply(){
        FreeMarkerView view = page(getViewPath() + "/task/myApply.ftl");
        return view;
    }
    @Action(displayName = "任务管理-我的待办", actionType = ActionTypeEnum.PAGE, authType = AuthTypeEnum.LOGIN)
    public FreeMarkerView myTask(){
        FreeMarkerView view = page(getViewPath() + "/task/myTask.ftl");

        return view;
    }
    @Action(displayName = "基础操作-我的待办",authType = AuthTypeEnum.LOGIN)
    public JsonView tasklist(Integer type, PageSet pageSet, OrderSet orderSet) throws Exception
    {
        JsonResult jsonResult = new JsonResult();
        // Unlike the inbox list, the key is handed to the service unwrapped, with no "%" added
        // here.
        String key = request.getParameter("key");
        String userId = getCurrentUserInfo().getId().toString();
        // A null type fails on unboxing. Any value other than 0 or 1 leaves the data unset but
        // still reports success.
        switch (type){
            case 0:
                jsonResult.setData(toDataTable(taskService.getTaskList(userId,key,pageSet, orderSet),pageSet));
                break;
            case 1:
                jsonResult.setData(toDataTable(taskService.getFinishTaskList(userId,key,pageSet, orderSet),pageSet));
                break;
        }

        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(),false);
    }

    @Action(displayName = "基础操作-我的申请",authType = AuthTypeEnum.LOGIN)
    public JsonView applyList(Integer type, PageSet pageSet, OrderSet orderSet) throws Exception
    {
        // Same shape as tasklist but backed by the application queries, with the same handling of
        // unmatched or null type.
        JsonResult jsonResult = new JsonResult();
        String key = request.getParameter("key");
        String userId = getCurrentUserInfo().getId().toString();
        switch (type){
            case 0:
                jsonResult.setData(toDataTable(taskService.getApplyList(userId,key,pageSet, orderSet),pageSet));
                break;
            case 1:
                jsonResult.setData(toDataTable(taskService.getFinishApplyList(userId,key,pageSet, orderSet),pageSet));
                break;
        }

        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(),false);
    }
}
