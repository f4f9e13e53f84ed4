/*
 * Manages the items of a dictionary through a DictItemServiceImpl created with each controller
 * instance. list builds a filtered, ordered, paged query and answers with an object holding a
 * total and rows. save and delete forward to the service and record the submitted data as a
 * remark. Every action is declared with AuthTypeEnum.LOGIN. Failures in list are caught and turned
 * into the JsonResult message, while the other actions let exceptions propagate.
 */
package com.talroto.jcdp.web.controller.dict;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.module.dict.DictItem;
import com.talroto.jcdp.web.service.dict.DictItemService;
import com.talroto.jcdp.web.service.dict.DictItemServiceImpl;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.TextView;
import com.talroto.orm.sqlbuilder.OrderSet;
import com.talroto.orm.sqlbuilder.PageSet;
import com.talroto.orm.sqlbuilder.mapped.Parameter;
import com.talroto.util.StringUtil;

@Controller(displayName = "字典项")
public class DictItemController extends BaseController {
    DictItemService dao = new DictItemServiceImpl();

    @Action(displayName = "列表", authType = AuthTypeEnum.LOGIN)
    public JsonView list(String dictId, int pageIndex, int pageSize) {
        JsonResult jsonResult = new JsonResult();
        Parameter param = new Parameter();
        JSONObject data = new JSONObject();
        JSONArray rows = new JSONArray();
        PageSet pageSet = new PageSet(pageIndex, pageSize);
        // Items are ordered by value by default with the descended flag false; a valid orderField
        // below replaces both the field and the direction.
        OrderSet orderSet = new OrderSet("value", false);
        try {
            String key = request.getParameter("key");
            if (key != null &&key.length()>0) {
                // The key is upper-cased before wrapping, so key ab becomes %AB% for both the name
                // and value filters.
                key = "%" + key.toUpperCase() + "%";
                param.put("name", key);
                param.put("value", key);
            }
            key = request.getParameter("orderField");
            // 排序字段只接受字段名，防止SQL注入
            if (key != null && key.matches("[\\w.]+")) {
                orderSet.setOrderField(key);
                // Only the text true, in any letter case, sorts descending; a missing or different
                // value sorts ascending.
                orderSet.setDescended("true".equalsIgnoreCase(request.getParameter("descended")));
            }
			param.put("dictId", dictId);
			rows = dao.getItemList(param, pageSet, orderSet);
            jsonResult.setSuccess(true);
        } catch (Exception e) {
            e.printStackTrace();
            jsonResult.setMessage(e.getMessage());
        }
        // rows is replaced in case the service returned null, so the response carries an array
        // even after an exception.
        if (rows == null) rows = new JSONArray();
        // With a positive pageIndex the total comes from pageSet's record count; otherwise it is
        // the number of rows returned, so pageIndex 0 with 12 rows gives total 12.
        if (pageIndex > 0) {
            data.put("total", pageSet.getRecordCount());
        } else {
            data.put("total", rows.size());
        }
        data.put("rows", rows);
        jsonResult.setData(data);

        return new JsonView(jsonResult.toString(), false);
    }

    @Action(displayName = "基础操作-编辑", authType = AuthTypeEnum.LOGIN)
    public TextView save(DictItem item) throws Exception {
        JsonResult jsonResult = new JsonResult();
        setRemark(JSON.toJSONString(item));
        String result = dao.save(item);
        if (StringUtil.isEmpty(result)) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("保存成功！");
        } else jsonResult.setMessage(result);
        return new TextView(jsonResult.toString());
    }

    @Action(displayName = "基础操作-删除", authType = AuthTypeEnum.LOGIN)
    public JsonView delete(String[] ids) throws Exception {
        JsonResult jsonResult = new JsonResult();
        setRemark("ids:" + StringUtil.ArrayToString(ids, ","));
        //@formatter:off
        if (dao.deleteData(ids) > 0) {
            jsonResult.setSuccess(true);
            jsonResult.setMessage("删除成功！");
        } else {
            jsonResult.setMessage("删除失败！");
        }
        return new JsonView(jsonResult.toString(), false);
    }
}
