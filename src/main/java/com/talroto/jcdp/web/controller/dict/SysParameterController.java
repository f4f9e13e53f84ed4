/*
 * Maintains key-value system parameters through its own SysParameterService instance, the same
 * service class that SysParamConfigurer registers as a config source. index renders the page. list
 * runs the getParameters query with keyword, category, order and paging, and returns an object
 * holding a total and rows. save and delete forward to the service and set a remark.
 */
package com.talroto.jcdp.web.controller.dict;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.module.dict.SysParameter;
import com.talroto.jcdp.web.service.dict.SysParameterService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

@Controller(displayName = "键值参数")
public class SysParameterController extends BaseController {
    SysParameterService dao = new SysParameterService();

    @Action(displayName = "键值参数-主界面", actionType = ActionTypeEnum.PAGE)
    public FreeMarkerView index() {
        return page(getViewPath() + "/parameter/index");
    }

    @Action(displayName = "列表")
    public JsonView list(String category, int pageIndex, int pageSize) {
        JsonResult jsonResult = new JsonResult();
        Parameter param = new Parameter();
        JSONObject data = new JSONObject();
        JSONArray rows = new JSONArray();
        PageSet pageSet = new PageSet(pageIndex, pageSize);
        // The default order is keykey with the descended flag false.
        OrderSet orderSet = new OrderSet("keykey", false);
        try {
            String key = request.getParameter("key");
            if (key != null && key.length() > 0) {
                // Key ab becomes %AB% and is applied to both name and keykey.
                key = "%" + key.toUpperCase() + "%";
                param.put("name", key);
                param.put("keykey", key);
            }
            key = request.getParameter("orderField");
            // 排序字段只接受字段名，防止SQL注入
            if (key != null && key.matches("[\\w.]+")) {
                orderSet.setOrderField(key);
                orderSet.setDescended("true".equalsIgnoreCase(request.getParameter("descended")));
            }
            param.put("category", category);
            // getParameters names the query the service runs; paging and ordering are passed along
            // with the filter map.
            rows = dao.getJSONArray("getParameters", param, pageSet, orderSet);
            jsonResult.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            jsonResult.setMessage(e.getMessage());
        }
        if (rows == null) rows = new JSONArray();
        // A positive pageIndex reports pageSet's record count as the total; zero or less reports
        // rows.size(), so pageIndex 0 with 7 rows gives total 7.
        if (pageIndex > 0) {
            data.put("total", pageSet.getRecordCount());
        } else {
            data.put("total", rows.size());
        }
        data.put("rows", rows);
        jsonResult.setData(data);

        return new JsonView(jsonResult.toString(), false);
    }

    @Action(displayName = "基础操作-编辑")
    public TextView save(SysParameter parameter) throws Exception {
        JsonResult jsonResult = new JsonResult();
        // Only the id goes into the remark, unlike the dictionary and item saves, which log the
        // whole object.
        setRemark("ID:" + parameter.getId());
        String result = dao.save(parameter);
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("保存成功！");
        } else jsonResult.setMessage(result);
        return new TextView(jsonResult.toString());
    }

    @Action(displayName = "基础操作-删除")
    public JsonView delete(String[] ids) throws Exception {
        JsonResult jsonResult = new JsonResult();
        setRemark("ids:" + StringUtil.ArrayToString(ids, ","));
        // Any deleted count above zero is success; zero gives the failure message.
        if (dao.deleteData(ids) > 0) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        } else {
            jsonResult.setMessage("删除失败！");
        }
        return new JsonView(jsonResult.toString(), false);
    }
}
