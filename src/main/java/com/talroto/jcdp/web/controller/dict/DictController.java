/*
 * Backs the dictionary admin screen. index renders the page, and list runs a paged,
 * keyword-filtered query through DictService and wraps the result as a data table. save and delete
 * forward to DictService and record a remark, and getDictList returns the items of one dictionary
 * through a DictItemServiceImpl the controller creates itself. The services report failure by
 * returning a message string, and an empty value is turned into success.
 */
package com.talroto.jcdp.web.controller.dict;

import com.alibaba.fastjson.JSON;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.module.dict.Dict;
import com.talroto.jcdp.web.service.dict.DictItemService;
import com.talroto.jcdp.web.service.dict.DictItemServiceImpl;
import com.talroto.jcdp.web.service.dict.DictService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;

@Controller(displayName = "字典参数")
public class DictController extends BaseController {
    /**
     * Injected by Spring but marked not required, so the controller can be created without a
     * DictService; list, save and delete all call it.
     */
    @Autowired(required=false)
    DictService dictService;
    DictItemService itemService = new DictItemServiceImpl();

    @Action(displayName = "字典参数-主界面", actionType = ActionTypeEnum.PAGE)
    public FreeMarkerView index() {
        return page(getViewPath() + "/dict/index");
    }

    @Action(displayName = "列表")
    public JsonView list(PageSet pageSet, OrderSet orderSet) throws Exception {
        JsonResult jsonResult = new JsonResult();
        Parameter param = new Parameter();
        String key=request.getParameter("key");
        if (key != null && key.length() > 0){
            // The same %key% pattern goes to both the name and keykey filters.
            key = "%" + key + "%";
            param.put("name", key);
            param.put("keykey", key);
        }
        // category is taken straight from the request and put even when absent, so the parameter
        // may hold null.
        param.put("category", request.getParameter("category"));
        jsonResult.setData(toDataTable(dictService.getDictList(param, pageSet, orderSet), pageSet));
        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(), false);
    }

    @Action(displayName = "基础操作-编辑", isLog = true)
    public TextView save(Dict dict) throws Exception {
        JsonResult jsonResult = new JsonResult();
        String result = dictService.save(dict);
        // The remark holds the submitted Dict serialized with fastjson, for the log this action
        // enables with isLog.
        setRemark(JSON.toJSONString(dict));
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("保存成功！");
        } else jsonResult.setMessage(result);
        return new TextView(jsonResult.toString());
    }

    @Action(displayName = "基础操作-删除")
    public JsonView delete(String[] ids) throws Exception {
        JsonResult jsonResult = new JsonResult();
        // Ids are joined with commas, so ids a and b give the remark ids:a,b.
        setRemark("ids:" + StringUtil.ArrayToString(ids, ","));
        String result = dictService.deleteData(ids);
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        } else jsonResult.setMessage(result);

        return new JsonView(jsonResult.toString(), false);
    }

    /**
     * Declared with AuthTypeEnum.LOGIN, unlike the other actions of this controller, which keep
     * the annotation's default authType.
     */
    @Action(displayName = "通过字典key获取数据字典列表", authType = AuthTypeEnum.LOGIN)
    public JsonView getDictList(String dictKey) throws Exception {
        JsonResult jsonResult = new JsonResult();
        jsonResult.setData(itemService.getListByDictKey(dictKey));
        jsonResult.setSuccess(true);
        return new JsonView(jsonResult.toString(), false);
    }
}
