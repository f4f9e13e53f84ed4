/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.routing;

/** Where a request goes: its controller path (e.g. /dict/dictItem). */
public class RouteResult {
    private final String controllerPath;

    public RouteResult(String controllerPath) {
        this.controllerPath = controllerPath;
    }

    public String getControllerPath() {
        return controllerPath;
    }
}
