/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import java.util.Map;

import javax.servlet.ServletContext;

public interface PlugInContext {
    Map<String, Object> getConfigParams();

    ServletContext getServletContext();
}
