/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.sqlbuilder.mapped;

import java.util.HashMap;

/** The parameters of a named statement, bound by key. */
public class Parameter extends HashMap<String, Object> {
    private static final long serialVersionUID = 1L;

    public Parameter() {
    }
}
