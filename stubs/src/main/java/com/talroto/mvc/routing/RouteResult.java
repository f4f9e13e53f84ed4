/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.routing;

/** Where a request goes: controller path (e.g. /dict/dictItem) and action name (e.g. list). */
public class RouteResult {
    private final String controllerPath;
    private final String actionName;

    public RouteResult(String controllerPath, String actionName) {
        this.controllerPath = controllerPath;
        this.actionName = actionName;
    }

    public String getControllerPath() {
        return controllerPath;
    }

    public String getActionName() {
        return actionName;
    }
}
