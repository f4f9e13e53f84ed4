/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import com.talroto.mvc.routing.RouteResult;

/** Gives the Dispatcher a controller instance for a route (JCDP's comes from Spring). */
public interface ControllerProvider {
    Controller getController(RouteResult routeResult) throws Exception;
}
