/* Stand-in for the talroto framework (com.talroto.mvc), written for JCDP from its callers. */
package com.talroto.mvc.view;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateNotFoundException;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** A FreeMarker page at a servlet-context path, rendered with the Configuration in "freemarker_config". */
public class FreeMarkerView implements View {
    private String path;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public FreeMarkerView(String path) {
        this.path = path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public void render(HttpServletRequest request, HttpServletResponse response) throws Exception {
        Configuration cfg = (Configuration) request.getServletContext().getAttribute("freemarker_config");
        Template template;
        try {
            template = cfg.getTemplate(path);
        } catch (TemplateNotFoundException e) {
            if (path.endsWith(".ftl")) {
                throw e;
            }
            template = cfg.getTemplate(path + ".ftl");
        }
        StringWriter out = new StringWriter();
        template.process(attributes, out);
        response.setContentType("text/html;charset=UTF-8");
        response.getWriter().write(out.toString());
    }
}
