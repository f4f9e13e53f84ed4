/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.view;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JsonView implements View {
    private String json;
    private String contentType = "application/json;charset=UTF-8";

    /** An empty answer. */
    public JsonView() {
    }

    public JsonView(String json, boolean b) {
        this.json = json;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    @Override
    public void render(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType(contentType);
        if (json != null) {
            response.getWriter().write(json);
        }
    }
}
