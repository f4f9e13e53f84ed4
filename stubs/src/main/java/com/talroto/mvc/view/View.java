/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.view;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** What an action returns; the Dispatcher renders it into the response. */
public interface View {
    void render(HttpServletRequest request, HttpServletResponse response) throws Exception;
}
