/*
 * Controller for the module management screens: it renders the module page, serves the module tree
 * and a filtered, paged module list, saves and deletes modules, and exposes the controller and
 * action catalogue for the module editor. Module data goes through the injected ModuleService,
 * while catalogue data comes from a ControllerService the class creates itself. In the tree and
 * catalogue actions, failures go to setException and an empty JsonView is returned; list, save,
 * delete and updateAllModule let exceptions propagate.
 */
package com.talroto.jcdp.web.controller.module;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.model.module.ModuleInfo;
import com.talroto.jcdp.web.service.module.ControllerService;
import com.talroto.jcdp.web.service.module.ModuleService;
import com.talroto.jcdp.web.service.module.UserModuleService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

@Controller(displayName = "功能模块")
public class ModuleController extends BaseController {
    @Resource
    ModuleService moduleService;
    @Resource
    UserModuleService userModuleService;
    /**
     * Created with new rather than injected, so each controller instance holds its own
     * ControllerService.
     */
    ControllerService controllerService = new ControllerService();

    @Action(displayName = "功能模块-主界面", actionType = ActionTypeEnum.PAGE)
    public FreeMarkerView index() {
        return page(getViewPath() + "/module/module.ftl");
    }

    //模块保存
    @Action(displayName = "基础操作-编辑模块", isLog = true)
    public TextView save(ModuleInfo moduleInfo) throws Exception {
        // A non-empty name_text request parameter overrides the name bound into moduleInfo;
        // otherwise the bound name is kept.
        String name = request.getParameter("name_text");
        if(StringUtil.isNotEmpty(name))
            moduleInfo.setName(name);
         else
            moduleInfo.setName(moduleInfo.getName());

        JsonResult jsonResult = new JsonResult();
        // The remark is set before saving, so it carries the id even when the save fails.
        setRemark("ID:" + moduleInfo.getId());

        // Success and message are set only when save reports more than zero; otherwise the
        // JsonResult is returned as constructed.
        if (moduleService.save(moduleInfo) > 0) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("保存成功！");
        }
        return new TextView(jsonResult.toString());

    }

    //加载左侧模块树
    @Action(displayName = "模块列表-左侧模块树")
    public JsonView getModuleList() {
        Parameter p = new Parameter();

        // The tree and the paged list both restrict moduletype to these same three values.
        Object[] types = {0,1,6};
        p.put("moduletype",types);
        OrderSet orderSet = new OrderSet("sort_no", false);
        try {
            // The first argument is true here and false in list; apart from paging and filters,
            // that is the only difference between the two calls.
            JSONArray list = moduleService.getModuleList(true, request, p, null, orderSet);
            return new JsonView(list.toString(), false);
        } catch (Exception e) {
            setException(e);
            return new JsonView();
        }
    }

    //加载右侧分页列表
    @Action(displayName = "模块列表-右侧分页列表")
    public JsonView list(PageSet pageSet,OrderSet orderSet) throws Exception {
        JsonResult jsonResult = new JsonResult();
        Parameter param = new Parameter();
        String key = request.getParameter("key");
        Object[] types = {0,1,6};
        param.put("moduletype",types);
        //模块树顶级节点查询
        if ("true".equals(request.getParameter("iscascade")))
            param.put("cascade_id", request.getParameter("cascade_id") + "%");
        else  //模块树非顶级节点查询
            param.put("parent_id", request.getParameter("pid") );

        // A search key is upper-cased and wrapped in %, e.g. "menu" becomes "%MENU%", and the same
        // pattern is put under both name and href.
        if (key != null && key.length() > 0) {
            key = "%" + key.toUpperCase() + "%";
            param.put("name", key);
            param.put("href", key);
        }
        // toDataTable combines the returned rows with pageSet to form the response data.
        jsonResult.setData(this.toDataTable(moduleService.getModuleList(false,request, param, pageSet, orderSet), pageSet));
        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(), false);
    }

    //模块删除
    @Action(displayName = "基础操作-删除模块", isLog = true)
    public JsonView delete(String[] ids) throws Exception {
        JsonResult jsonResult = new JsonResult();
        setRemark("ids:" + StringUtil.ArrayToString(ids, ","));
        if (moduleService.deleteData(ids) > 0) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        } else
            jsonResult.setMessage("删除失败！");
        return new JsonView(jsonResult.toString(), false);
    }

    //获取控制器的列表
    @Action(displayName = "基础操作-编辑模块-获取控制器列表")
    public JsonView controllerList() {
        JsonResult jsonResult = new JsonResult();
        JSONObject outerJsonObj = new JSONObject();
        try {
            JSONArray jsary = controllerService.getControllerJson();
            // Wraps the catalogue as {"total": count, "rows": array}; e.g. three controllers give
            // total 3.
            outerJsonObj.put("total", jsary.size());
            outerJsonObj.put("rows", jsary);
            jsonResult.setSuccess(true);
            jsonResult.setData(outerJsonObj);
            return new JsonView(jsonResult.toString(), false);
        } catch (Exception e) {
            setException(e);
            return new JsonView();
        }
    }

    //获取控制器下的页面与数据信息
    @Action(displayName = "基础操作-编辑模块-控制器下的页面与数据信息")
    public JsonView getCActionTreeJson(String path) {
        try {
            JSONArray array = controllerService.getControllerActionJson(path);
            return new JsonView(array.toString(), false);
        } catch (Exception e) {
            setException(e);
            return new JsonView();
        }
    }

    //模块平台更新
    @Action(displayName = "基础操作-更新模块信息")
    public JsonView updateAllModule() throws Exception {
        JsonResult jsonResult = new JsonResult();
        // updateAllModule returns a boolean rather than a row count like save and delete.
        if (moduleService.updateAllModule()) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("更新成功！");
        } else
            jsonResult.setMessage("更新失败！");
        return new JsonView(jsonResult.toString(), false);
    }

}
