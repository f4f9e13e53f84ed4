/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.Part;

/** The request a controller gets for a multipart/form-data post (the servlet has a multipart-config). */
public class MultipartRequest extends HttpServletRequestWrapper {
    MultipartRequest(HttpServletRequest request) {
        super(request);
    }

    /** The uploaded part of that name, or null when there is none. */
    public MultipartFile getFile(String name) throws IOException, ServletException {
        Part part = getPart(name);
        return part == null ? null : new MultipartFile(part);
    }
}
