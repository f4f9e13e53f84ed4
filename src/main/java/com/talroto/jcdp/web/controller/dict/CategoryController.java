/*
 * Serves the category tree screen and its JSON actions. index renders the page with two flags for
 * the caller's list rights. list builds filter parameters from those same rights and an optional
 * code prefix, then returns a bare JSON array from CategoryService. save and delete pass edits and
 * cascading removals to the service and wrap the outcome in a JsonResult. Rights are checked
 * through hasOpPermission against the opKey values 1 and 2 declared on list.
 */
package com.talroto.jcdp.web.controller.dict;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.LoginUserInfo;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.module.dict.Category;
import com.talroto.jcdp.web.service.dict.CategoryService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

import javax.annotation.Resource;

@Controller(displayName = "分类科目")
public class CategoryController extends BaseController {
    @Resource
    CategoryService categoryService;

    @Action(displayName = "分类科目-主界面", actionType = ActionTypeEnum.PAGE)
    public FreeMarkerView index() {
        FreeMarkerView view = page(getViewPath() + "/category/index");
        //@formatter:off
        view.setAttribute("cateType_sys", hasOpPermission("/dict/category", "list", 1));
        view.setAttribute("cateType_buss", hasOpPermission("/dict/category", "list", 2));
        return view;
    }

    @Action(displayName = "列表", opKey = {1, 2}, opValue = {"1.系统缺省", "2.业务应用"})
    public JsonView list(String code, boolean self) {
        Parameter parameter = new Parameter();
        JSONArray data = new JSONArray();
        try {
            boolean hasBuss = hasOpPermission(2);
            boolean hasSys = hasOpPermission(1);
            // A type filter is added only when exactly one right is held: business only gives
            // categorytype 1, system only gives 0, and holding both leaves every type in the
            // result.
            if (!hasBuss || !hasSys) {
                if (hasBuss)
                    parameter.put("categorytype", 1);
                if (hasSys)
                    parameter.put("categorytype", 0);
            }
            if (code != null && code.length() > 0) {
                // Read as a LIKE pattern, code A01 with self gives A01%, which matches A01 and
                // everything beneath it; without self it gives A01_%, which needs at least one
                // more character and so leaves A01 itself out.
                if (self) {
                    parameter.put("code", code + "%");
                } else {
                    parameter.put("code", code + "_%");
                }
            }
            data = categoryService.getList(parameter, request);
        } catch (Exception e) {
            // On an exception data stays the empty array, so the client gets [] rather than an
            // error object.
            setException(e);
        }
        //注意，此处返回的json是数组，不要多此一举加"{rows:"+data+"}"了，因为这个生态树结构不支持分页
        return new JsonView(data.toJSONString(), false);
    }

    @Action(displayName = "基础操作-编辑")
    public JsonView save(Category category) {
        JsonResult jsonResult = new JsonResult();
        LoginUserInfo userInfo = getCurrentUserInfo();
        //如果当前不是管理员，而且编辑的节点没有上级节点，则视为没权限！
        if (userInfo.getUserType() != 2 && (category.getPid() == null || category.getPid().length() == 0)) {
            jsonResult.setSuccess(false);
            jsonResult.setMessage("没有编辑该节点的权限！");
            JsonView view = new JsonView(jsonResult.toString(), false);
            view.setContentType("text/html;charset=utf-8");
            return view;
        }
        // An empty string from the service means success; any other text becomes the message shown
        // to the user.
        String result = categoryService.save(category);
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("操作成功！");
        } else jsonResult.setMessage(result);
        JsonView view = new JsonView(jsonResult.toString(), false);
        view.setContentType("text/html;charset=utf-8");
        return view;
    }

    @Action(displayName = "基础操作-删除")
    public JsonView delete(String code) {
        JSONObject data = new JSONObject();
        JsonResult jsonResult = new JsonResult();
        int count = 0;
        if (code != null && code.length() != 0) {
            try {
                // count is the number of rows the cascade removed; it is put into data even when
                // it is zero, and after an exception it stays 0.
                count = categoryService.deleteCascade(code);

                if (count > 0) {
                    jsonResult.setSuccess(true);
                    jsonResult.setMessage("操作成功！");
                } else {
                    jsonResult.setMessage("操作失败！");
                }
            } catch (Exception e) {
                setException(e);
                jsonResult.setMessage("操作失败：" + e.getMessage());
            }
            data.put("count", count);
            jsonResult.setData(data);
        } else
            jsonResult.setMessage("请选择要删除的信息！");
        return new JsonView(jsonResult.toString(), false);
    }
}
