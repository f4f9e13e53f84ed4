/* Stand-in for the talroto framework (com.talroto.orm), written for JCDP from its callers. */
package com.talroto.orm.sqlbuilder.mapped;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Named statements from every *.xml file of one folder, in one name space:
 * &lt;mapping&gt;&lt;statement id="..."&gt;SQL with #{key} and &lt;if key="k"&gt;...&lt;/if&gt;&lt;/statement&gt;&lt;/mapping&gt;.
 */
public class MappingConfigurer {
    private static final Pattern PARAM = Pattern.compile("#\\{([^}]+)\\}");
    private static final Map<String, Element> statements = new ConcurrentHashMap<>();
    private static String location;

    public static void setMappingLocation(String path) {
        location = path;
    }

    public static void init() {
        File[] files = new File(location).listFiles((d, name) -> name.toLowerCase().endsWith(".xml"));
        if (files == null) {
            throw new IllegalStateException("No mapping folder: " + location);
        }
        for (File file : files) {
            try {
                Document doc = new SAXReader().read(file);
                for (Element st : doc.getRootElement().elements("statement")) {
                    statements.put(st.attributeValue("id"), st);
                }
            } catch (DocumentException e) {
                throw new IllegalStateException("Bad mapping file " + file + ": " + e.getMessage(), e);
            }
        }
    }

    /** The SQL of statement id with ? placeholders; the values to bind are added to args in order. */
    public static String getSql(String id, Map<String, Object> param, List<Object> args) {
        Element st = statements.get(id);
        if (st == null) {
            throw new IllegalArgumentException("Unknown statement: " + id);
        }
        StringBuilder text = new StringBuilder();
        render(st, param, text);
        Matcher m = PARAM.matcher(text);
        StringBuffer sql = new StringBuffer();
        while (m.find()) {
            Object value = param == null ? null : param.get(m.group(1).trim());
            List<Object> items = null;
            if (value instanceof Collection) {
                items = new ArrayList<Object>((Collection<?>) value);
            } else if (value != null && value.getClass().isArray()) {
                items = new ArrayList<>();
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            if (items == null) {
                args.add(value);
                m.appendReplacement(sql, "?");
            } else {
                if (items.isEmpty()) {
                    items.add(null); // "in (null)": matches nothing
                }
                args.addAll(items);
                StringBuilder marks = new StringBuilder("?");
                for (int i = 1; i < items.size(); i++) {
                    marks.append(",?");
                }
                m.appendReplacement(sql, marks.toString());
            }
        }
        m.appendTail(sql);
        return sql.toString();
    }

    private static void render(Element element, Map<String, Object> param, StringBuilder out) {
        for (Node node : element.content()) {
            if (node.getNodeType() == Node.TEXT_NODE) {
                out.append(node.getText());
            } else if (node instanceof Element && "if".equals(node.getName())) {
                String key = ((Element) node).attributeValue("key");
                if (param != null && param.get(key) != null) {
                    render((Element) node, param, out);
                }
            }
        }
    }
}
