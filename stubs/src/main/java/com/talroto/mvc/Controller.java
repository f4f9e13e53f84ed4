/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/** Base of every controller: the Dispatcher fills in the request state before an action runs. */
public class Controller {
    protected HttpServletRequest request;
    protected HttpServletResponse response;
    protected HttpSession session;
    private String controllerPath;
    private String actionName;
    private String remark;
    private Exception exception;
    Method actionMethod;

    void init(HttpServletRequest request, HttpServletResponse response, String controllerPath, Method actionMethod) {
        this.request = request;
        this.response = response;
        this.session = request.getSession(true);
        this.controllerPath = controllerPath;
        this.actionName = actionMethod.getName();
        this.actionMethod = actionMethod;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public HttpSession getSession() {
        return session;
    }

    public String getControllerPath() {
        return controllerPath;
    }

    public String getActionName() {
        return actionName;
    }

    public Class<?> getActionReturnType() {
        return actionMethod.getReturnType();
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void redirect(String url) throws IOException {
        response.sendRedirect(request.getContextPath() + url);
    }

    public ServletContext getServletContext() {
        return request.getServletContext();
    }
}
