/*
 * Authorization check run around controller actions. before looks up the action's metadata by
 * controller path and action name, requires a logged-in session, and for PERMISSION actions asks
 * ModuleServiceImpl whether the session may run the action. When a check fails, inValidTip writes
 * a response shaped by the action's declared return type: a JSON body with code 401, a login
 * redirect, or a plain message. after always returns true.
 */
package com.talroto.jcdp.web.filter;

import com.talroto.jcdp.core.helper.ConfigHelper;
import com.talroto.jcdp.core.helper.ControllerHelper;
import com.talroto.jcdp.core.model.ActionInfo;
import com.talroto.jcdp.core.model.AuthTypeEnum;
import com.talroto.jcdp.core.model.ControllerInfo;
import com.talroto.jcdp.web.service.module.ModuleServiceImpl;
import com.talroto.mvc.Controller;
import com.talroto.mvc.JsonResult;
import com.talroto.mvc.filter.AroundHandler;
import com.talroto.mvc.view.FreeMarkerView;
import com.talroto.mvc.view.JsonView;
import com.talroto.mvc.view.JspView;
import com.talroto.mvc.view.TextView;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.stereotype.Component;

/**
 * 权限验证拦截器
 */
@Component
public class AuthFilter implements AroundHandler  {
    public AuthFilter() {
    }

    /**
     * Returns true when no ActionInfo is found or the auth type is neither LOGIN nor PERMISSION,
     * so such actions pass unchecked.
     */
    public boolean before(Controller controller) throws Exception {
        boolean success = true;
        ControllerInfo controllerInfo = ControllerHelper.getControllerInfo(controller.getControllerPath());
        ActionInfo actionInfo = controllerInfo.getAction(controller.getActionName());

        if (actionInfo != null) {
            AuthTypeEnum authType = actionInfo.getAuthType();
            switch (authType) {
                case LOGIN:
                    success = sessionValidate(controller);
                    break;
                case PERMISSION:
                    // The session is checked first, so a user without a session gets the login
                    // response, not the permission one.
                    success = sessionValidate(controller);
                    if (success == true)
                        success = permissionValidate(controller, actionInfo);
                    break;
            }

        }
        return success;
    }

    public boolean after(Controller controller) throws Exception {

        return true;
    }

    /**
     * 用户session失效验证
     *
     * @param controller
     * @return
     * @throws Exception
     */
    private boolean sessionValidate(Controller controller) throws Exception {

        HttpSession session = controller.getSession();
        // A session counts as logged in only when its userInfo attribute is set.
        if (session.getAttribute("userInfo") == null) {
            inValidTip(controller, null, AuthTypeEnum.LOGIN);
            return false;
        }
        return true;
    }

    /**
     * 用户权限验证
     *
     * @param controller
     * @param actionInfo
     * @return
     * @throws Exception
     */
    private boolean permissionValidate(Controller controller, ActionInfo actionInfo) throws Exception {
        boolean success = false;

        // A new ModuleServiceImpl is built for every check rather than injected.
        success = new ModuleServiceImpl().hasActionPermission(actionInfo, controller.getSession());

        if (!success)
            inValidTip(controller, actionInfo, AuthTypeEnum.PERMISSION);

        return success;
    }

    /**
     * 验证失效提示信息
     *
     * @param controller
     * @param actionInfo
     * @param authType
     * @throws Exception
     */
    private void inValidTip(Controller controller, ActionInfo actionInfo, AuthTypeEnum authType) throws Exception {
        // The action's declared return type selects the response format below.
        Class<?> returnType = controller.getActionReturnType();
        HttpServletResponse response = controller.getResponse();
        String msg = "";
        boolean isLogon = false;
        switch (authType) {
            case LOGIN:
                msg = "登录已失效，请重新登录！";
                // The sessionInvalidMsg property replaces the built-in text, which serves as the
                // default.
                msg = ConfigHelper.getProperty("sessionInvalidMsg", msg);
                break;
            case PERMISSION:
                String param = "";
                // isLogon marks the user as logged in, so page actions show the message instead of
                // redirecting to login.
                isLogon = true;
                msg = "没有【{actionDisplayname}】的权限！";
                // JSON actions read data_noPermission and FreeMarker page actions read
                // page_noPermission, each with the built-in text as default.
                if (returnType.equals(JsonView.class))
                    param = "data_noPermission";
                else if (returnType.equals(FreeMarkerView.class)) {
                    param = "page_noPermission";
                }
                msg = ConfigHelper.getProperty(param, msg);
                // A configured text may use either the {actionDisplayname} or the {actionPath}
                // placeholder; both are filled from actionInfo.
                msg = msg.replaceAll("\\{actionDisplayname\\}", actionInfo.getDisplayName()).replaceAll("\\{actionPath\\}", actionInfo.getActionPath());
                break;
        }
        if (returnType.equals(JsonView.class)) {
            response.setContentType("application/json;charset=utf-8");
            JsonResult jsonResult = new JsonResult();
            jsonResult.setCode("401");
            jsonResult.setMessage(msg);
            response.getWriter().write(jsonResult.toString());
        } else if (returnType.equals(FreeMarkerView.class) || returnType.equals(JspView.class)) {
            // Session failures on page actions redirect to login with the current path and query
            // URL-encoded as forward, e.g. /module/index?a=1 becomes
            // forward=%2Fmodule%2Findex%3Fa%3D1.
            if (!isLogon) {
                HttpServletRequest request = controller.getRequest();
                String url = request.getServletPath();
                String queryString = request.getQueryString();
                if (queryString != null)
                    url += ("?" + queryString);
                controller.redirect("/index/login?forward=" + URLEncoder.encode(url, "utf-8"));
            } else {
                response.setContentType("text/html;charset=utf-8");
                response.getWriter().write(msg);
            }
        } else if (returnType.equals(TextView.class)) {
            // Text actions get the same 401 JSON body as JSON actions but with an HTML content
            // type; other return types get no body.
            response.setContentType("text/html;charset=utf-8");
            JsonResult jsonResult = new JsonResult();
            jsonResult.setCode("401");
            jsonResult.setMessage(msg);
            response.getWriter().write(jsonResult.toString());
        }
    }


}
