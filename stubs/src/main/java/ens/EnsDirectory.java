/* Stand-in for the ENS identity and permission directory (SOAP), written for JCDP from SsoCore's calls. */
package ens;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * A small ENS directory for SsoCore: a JDK HTTP server that answers, by SOAP 1.1 (RPC, as Apache
 * Axis 1.4 sends it), ValidateSession, GetUserInfoByUserCode, GetUserInfoList, GetUserInfoForPage,
 * GetOwnPermissionList, GetPowerPage, GetPermissionList, GetOrgUserListByExtCode, GetOrganizationList and
 * GetOrganizationByOrgCode. Each returns one xsd:string holding the XML that SsoCore parses; the answers come
 * from ens-data.xml beside this file (organisations, pages, business types with permissions, users with their
 * sign-in key and granted permissions). ValidateSession is "true" only for a known user with that user's key.
 * Filter lists: Oper 9 is LIKE (% and _), 8 is "child of" (ParentorgCode equals the value), others equality.
 * Any other request (e.g. ens.login.url) gets a short text page. Start after a build:
 * java -cp target/classes ens.EnsDirectory [port, default 18090] [data file]
 */
public class EnsDirectory {
    static final String DATA = "stubs/src/main/java/ens/ens-data.xml";
    private final Map<String, Map<String, String>> orgs = new LinkedHashMap<String, Map<String, String>>();
    private final Map<String, Element> users = new LinkedHashMap<String, Element>();
    private final Map<String, Element> pages = new LinkedHashMap<String, Element>();
    private final Map<String, Element> permissions = new LinkedHashMap<String, Element>();
    private final List<Element> businessTypes = new ArrayList<Element>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18090;
        start(port, args.length > 1 ? args[1] : DATA);
        System.out.println("ENS directory stand-in on http://localhost:" + port + "/");
    }

    /** Loads the data file and serves it on the loopback address at that port; stop() the result to end. */
    public static HttpServer start(int port, String dataFile) throws Exception {
        final EnsDirectory dir = new EnsDirectory();
        Element root = parse(new InputSource(new File(dataFile).toURI().toString())).getDocumentElement();
        for (Element e : children(root, "org")) {
            dir.orgs.put(e.getAttribute("OrgCode"), attrs(e));
        }
        for (Element e : children(root, "user")) {
            dir.users.put(e.getAttribute("UserCode"), e);
        }
        for (Element e : children(root, "pageItem")) {
            dir.pages.put(e.getAttribute("code"), e);
        }
        for (Element type : children(root, "BusinessType")) {
            dir.businessTypes.add(type);
            for (Element p : children(type, "permission")) {
                dir.permissions.put(p.getAttribute("code"), p);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", ex -> {
            try {
                dir.handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
            }
        });
        server.start();
        return server;
    }

    private void handle(HttpExchange ex) throws Exception {
        if (!"POST".equals(ex.getRequestMethod())) {
            send(ex, 200, "text/plain; charset=utf-8", "ENS directory stand-in for JCDP: SOAP by POST only; it has no sign-in page.\n");
            return;
        }
        String body = new String(readAll(ex), StandardCharsets.UTF_8);
        Element call = null;
        Map<String, String> refs = new HashMap<String, String>();
        for (Node n = parse(new InputSource(new StringReader(body))).getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && "Body".equals(n.getLocalName())) {
                call = firstElement(n);
                for (Node r = n.getFirstChild(); r != null; r = r.getNextSibling()) {
                    if (r instanceof Element && ((Element) r).hasAttribute("id")) {
                        refs.put("#" + ((Element) r).getAttribute("id"), r.getTextContent());
                    }
                }
            }
        }
        String op = call == null ? "" : call.getLocalName();
        Map<String, String> p = new HashMap<String, String>();
        for (Node n = call == null ? null : call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                String href = ((Element) n).getAttribute("href");
                p.put(n.getLocalName(), href.isEmpty() ? n.getTextContent() : refs.get(href));
            }
        }
        String result = answer(op, p);
        if (result == null) {
            send(ex, 500, "text/xml; charset=utf-8", envelope("<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>"
                    + esc("unknown operation " + op) + "</faultstring></soapenv:Fault>"));
            return;
        }
        send(ex, 200, "text/xml; charset=utf-8", envelope("<ns1:" + op + "Response xmlns:ns1=\"http://tempuri.org/\"><" + op
                + "Result xsi:type=\"xsd:string\">" + esc(result) + "</" + op + "Result></ns1:" + op + "Response>"));
    }

    /** The XML text (or "true"/"false") that the operation returns, or null for an unknown operation. */
    private String answer(String op, Map<String, String> p) throws Exception {
        StringBuilder sb = new StringBuilder();
        if ("ValidateSession".equals(op)) {
            Element user = users.get(p.get("username"));
            return String.valueOf(user != null && user.getAttribute("key").equals(p.get("passkey")));
        } else if ("GetUserInfoByUserCode".equals(op)) {
            Map<String, String> user = userRow(users.get(p.get("usercode")));
            return user == null ? "<SUserBaseInfo/>" : fields(sb, "SUserBaseInfo", user, "UserCode", "Name", "OrgCode", "OrgName").toString();
        } else if ("GetUserInfoList".equals(op) || "GetUserInfoForPage".equals(op)) {
            Element filter = parse(new InputSource(new StringReader(p.get("filterlist")))).getDocumentElement();
            int index = p.get("pageindex") == null ? 1 : Integer.parseInt(p.get("pageindex").trim());
            int size = p.get("pagesize") == null ? Integer.MAX_VALUE : Integer.parseInt(p.get("pagesize").trim());
            int n = 0;
            sb.append("<ArrayOfSUserBaseInfo>");
            for (Element e : users.values()) {
                Map<String, String> user = userRow(e);
                if (matches(filter, user) && n++ / size == index - 1) {
                    fields(sb, "SUserBaseInfo", user, "UserCode", "Name", "OrgCode", "OrgName");
                }
            }
            return sb.append("</ArrayOfSUserBaseInfo>").toString();
        } else if ("GetOrganizationList".equals(op)) {
            Element filter = parse(new InputSource(new StringReader(p.get("filterlist")))).getDocumentElement();
            sb.append("<ArrayOfSOrganizationInfo>");
            for (Map<String, String> org : orgs.values()) {
                if (matches(filter, org)) {
                    org(sb, org);
                }
            }
            return sb.append("</ArrayOfSOrganizationInfo>").toString();
        } else if ("GetOrganizationByOrgCode".equals(op)) {
            Map<String, String> org = orgs.get(p.get("orgcode"));
            return org == null ? "<SOrganizationInfo/>" : org(sb, org).toString();
        } else if ("GetOwnPermissionList".equals(op)) {
            sb.append("<ArrayOfSPermissionInfo>");
            Element user = users.get(p.get("usercode"));
            for (Element grant : user == null ? new ArrayList<Element>() : children(user, "grant")) {
                Element perm = permissions.get(grant.getAttribute("permission"));
                sb.append("<SPermissionInfo><PermissionCode>").append(esc(perm.getAttribute("code")))
                        .append("</PermissionCode><PermissionName>").append(esc(perm.getAttribute("name")))
                        .append("</PermissionName><Level>").append(esc(perm.getAttribute("level")))
                        .append("</Level><TypeCode>").append(esc(((Element) perm.getParentNode()).getAttribute("code")))
                        .append("</TypeCode><ExtendSet>").append(esc(grant.getAttribute("ExtendSet"))).append("</ExtendSet><PageList>");
                for (String code : perm.getAttribute("page").split(",")) {
                    Element page = pages.get(code.trim());
                    sb.append("<PageInfo code=\"").append(esc(page.getAttribute("code"))).append("\" title=\"")
                            .append(esc(page.getAttribute("title"))).append("\" path=\"").append(esc(page.getAttribute("path"))).append("\"/>");
                }
                sb.append("</PageList></SPermissionInfo>");
            }
            return sb.append("</ArrayOfSPermissionInfo>").toString();
        } else if ("GetPowerPage".equals(op)) {
            sb.append("<PowerPage>");
            for (Element page : pages.values()) {
                copy(sb, page);
            }
            return sb.append("</PowerPage>").toString();
        } else if ("GetPermissionList".equals(op)) {
            sb.append("<PermissionList>");
            for (Element type : businessTypes) {
                copy(sb, type);
            }
            return sb.append("</PermissionList>").toString();
        } else if ("GetOrgUserListByExtCode".equals(op)) {
            String ext = p.get("extendvalue") == null ? "" : p.get("extendvalue");
            String org = p.get("orgCode") == null ? "" : p.get("orgCode");
            sb.append("<ArrayOfSUserBaseInfo>");
            for (Element e : users.values()) {
                Map<String, String> user = userRow(e);
                boolean granted = false;
                for (Element grant : children(e, "grant")) {
                    granted |= grant.getAttribute("permission").equals(p.get("permissioncode")) && grant.getAttribute("ExtendSet").contains(ext);
                }
                Map<String, String> userOrg = orgs.get(user.get("OrgCode"));
                if (granted && (org.isEmpty() || userOrg != null && userOrg.get("CascadeCode").contains("|" + org + "|"))) {
                    fields(sb, "SUserBaseInfo", user, "UserCode", "Name", "OrgCode", "OrgName");
                }
            }
            return sb.append("</ArrayOfSUserBaseInfo>").toString();
        }
        return null;
    }

    /** A user's fields with the name of its organisation added as OrgName. */
    private Map<String, String> userRow(Element user) {
        if (user == null) {
            return null;
        }
        Map<String, String> row = attrs(user);
        Map<String, String> org = orgs.get(row.get("OrgCode"));
        row.put("OrgName", org == null ? "" : org.get("Name"));
        return row;
    }

    private static StringBuilder org(StringBuilder sb, Map<String, String> org) {
        return fields(sb, "SOrganizationInfo", org, "OrgCode", "Name", "StandardCode", "ParentorgCode", "CascadeCode", "FullName", "CascasdeLayer");
    }

    /** An SFilterList: its own conditions (NameList/ValueList/OperList) and child lists joined by LogicToken. */
    private static boolean matches(Element filter, Map<String, String> row) {
        boolean or = "Or".equalsIgnoreCase(text(filter, "LogicToken"));
        List<Boolean> results = new ArrayList<Boolean>();
        List<Element> names = items(filter, "NameList");
        List<Element> values = items(filter, "ValueList");
        List<Element> opers = items(filter, "OperList");
        for (int i = 0; i < names.size(); i++) {
            String field = row.get(names.get(i).getTextContent().trim());
            String value = values.get(i).getTextContent();
            String oper = i < opers.size() ? opers.get(i).getTextContent().trim() : "";
            if ("9".equals(oper)) {
                results.add(field != null && Pattern.matches(("\\Q" + value + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q"), field));
            } else if ("8".equals(oper)) {
                results.add(value.equals(row.get("ParentorgCode")));
            } else {
                results.add(value.equals(field));
            }
        }
        for (Element lists : children(filter, "ChildFilterList")) {
            for (Element child : children(lists, "SFilterList")) {
                results.add(matches(child, row));
            }
        }
        return or ? results.contains(true) : !results.contains(false);
    }

    private static List<Element> items(Element filter, String list) {
        List<Element> l = children(filter, list);
        return l.isEmpty() ? l : children(l.get(0), "anyType");
    }

    private static String text(Element parent, String name) {
        List<Element> l = children(parent, name);
        return l.isEmpty() ? "" : l.get(0).getTextContent().trim();
    }

    private static StringBuilder fields(StringBuilder sb, String tag, Map<String, String> row, String... names) {
        sb.append('<').append(tag).append('>');
        for (String name : names) {
            sb.append('<').append(name).append('>').append(esc(row.get(name) == null ? "" : row.get(name))).append("</").append(name).append('>');
        }
        return sb.append("</").append(tag).append('>');
    }

    /** Writes a data element as it stands: its attributes and child elements. */
    private static void copy(StringBuilder sb, Element e) {
        sb.append('<').append(e.getTagName());
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            sb.append(' ').append(a.item(i).getNodeName()).append("=\"").append(esc(a.item(i).getNodeValue())).append('"');
        }
        sb.append('>');
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                copy(sb, (Element) n);
            }
        }
        sb.append("</").append(e.getTagName()).append('>');
    }

    private static Map<String, String> attrs(Element e) {
        Map<String, String> m = new LinkedHashMap<String, String>();
        NamedNodeMap a = e.getAttributes();
        for (int i = 0; i < a.getLength(); i++) {
            m.put(a.item(i).getNodeName(), a.item(i).getNodeValue());
        }
        return m;
    }

    private static List<Element> children(Node parent, String name) {
        List<Element> l = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) {
                l.add((Element) n);
            }
        }
        return l;
    }

    private static Element firstElement(Node parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Document parse(InputSource in) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setExpandEntityReferences(false);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return f.newDocumentBuilder().parse(in);
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
                + body + "</soapenv:Body></soapenv:Envelope>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(HttpExchange ex) throws Exception {
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws java.io.IOException {
        byte[] out = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }
}
