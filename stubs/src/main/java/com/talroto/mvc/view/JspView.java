/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.view;

/** Only compared as a return type (AuthFilter); JCDP renders no JSP. */
public class JspView {
}
