/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

public interface PlugIn {
    void init(PlugInContext context);

    void destroy();
}
