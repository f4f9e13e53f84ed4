/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.Part;

/** The request a controller gets for a multipart/form-data post (the servlet has a multipart-config). */
public class MultipartRequest extends HttpServletRequestWrapper {
    public MultipartRequest(HttpServletRequest request) {
        super(request);
    }

    /** The uploaded part of that name, or null when there is none (or the body cannot be read). */
    public MultipartFile getFile(String name) {
        try {
            Part part = getPart(name);
            return part == null ? null : new MultipartFile(part);
        } catch (Exception e) {
            return null;
        }
    }
}
