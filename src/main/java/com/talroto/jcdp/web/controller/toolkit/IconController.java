/*
 * Serves the icon picker: one action renders the toolkit icon page, and a login-only JSON action
 * returns one page of icons for a requested size. The size chooses a config property whose value
 * goes to IconService with the request, paging numbers and an optional "key" filter. Errors are
 * handed to setException, and a JsonView is still returned.
 */
package com.talroto.jcdp.web.controller.toolkit;

import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.core.annotation.Action;
import com.talroto.jcdp.core.annotation.Controller;
import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.model.ActionTypeEnum;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.web.controller.BaseController;
import com.talroto.jcdp.web.service.toolkit.IconService;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;

@Controller(displayName = "图标集")
public class IconController extends BaseController {
    private IconService iconService = new IconService();

    @Action(displayName = "首页", actionType = ActionTypeEnum.PAGE)
    public FreeMarkerView index() {
        FreeMarkerView view = page(getViewPath() + "/toolkit/icon.ftl");
        return view;
    }

    @Action(displayName = "列表", authType = AuthTypeEnum.LOGIN)
    public JsonView getIcon(int iconSize, int pageIndex, int pageSize) {
        JsonResult jsonResult = new JsonResult();
        try {
            String key = request.getParameter("key");
            JSONObject list = iconService.getIconList(
                    request, ConfigHelper.getProperty("Icon"+iconSize+"Path"), pageIndex, pageSize, key);
            jsonResult.setData(list);
            jsonResult.setSuccess(true);
        } catch (Exception e) {
            // On this path success is never set to true; the exception is recorded on the
            // controller and the JSON view below is still built and returned.
            setException(e);
        }
        JsonView view = new JsonView(jsonResult.toString(),false);
        return view;
    }
}
