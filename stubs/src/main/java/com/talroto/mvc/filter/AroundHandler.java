/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.filter;

import com.talroto.mvc.Controller;

/** Runs around an action: before() false stops the request, after() runs in reverse order. */
public interface AroundHandler {
    boolean before(Controller controller) throws Exception;

    boolean after(Controller controller) throws Exception;
}
