/* Stand-in for the talroto framework (com.talroto.util), written for JCDP from its callers. */
package com.talroto.util;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static String ArrayToString(String[] arr, String sep) {
        return arr == null ? "" : String.join(sep, arr);
    }

    public static String toStringByFreemarker(String templateName, String templateText, Map<String, Object> model)
            throws IOException, TemplateException {
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_23);
        Template template = new Template(templateName, new StringReader(templateText), cfg);
        StringWriter out = new StringWriter();
        template.process(model, out);
        return out.toString();
    }
}
