/*
 * Starts the web application in embedded Jetty once per JVM, in a static initialiser shared by
 * every test class that extends this base, and stores its address in base. Client sends GETs and
 * form posts without following redirects, and keeps the session cookie so that a series of calls
 * acts as one browser. The static helpers sign in, write to and read the MariaDB database over
 * JDBC, create users with an org link, fetch Spring beans from the running app, and unpack JSON
 * answers.
 */
package com.talroto.jcdp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.util.encrypt.MD5;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Starts the web app once in embedded Jetty on src/main/webapp; tests drive it over HTTP. */
public abstract class WebTestBase {
    /**
     * Scheme, host and the port Jetty picked. Every Client request goes to this value plus a path
     * that starts with /.
     */
    protected static String base;
    private static Server server;

    static {
        try {
            // Port 0 lets the OS choose a free port, which is read back from the connector after
            // start.
            server = new Server(0);
            WebAppContext ctx = new WebAppContext("src/main/webapp", "/");
            // Parent-first loading makes the web app use the test classpath's classes. Tests and
            // app then share one copy of classes such as SessionContext, whose sessions the tests
            // read directly.
            ctx.setParentLoaderPriority(true);
            server.setHandler(ctx);
            server.start();
            // Jetty can start even when the web app failed to deploy. Rethrowing the cause stops
            // the tests with the real error instead of a run of 404s.
            if (ctx.getUnavailableException() != null) throw ctx.getUnavailableException();
            base = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        } catch (Throwable e) {
            // The unchecked wrapper lets the static initialiser fail. The class then cannot be
            // loaded, and every subclass's tests error out.
            throw new IllegalStateException("web app did not start", e);
        }
    }

    /** One browser: keeps its own session cookie. */
    public static class Client {
        /**
         * Only the name=value part of a JSESSIONID cookie, sent back as the Cookie header on each
         * request.
         */
        public String cookie;
        /**
         * Overwritten by every request, so it reflects only the latest call.
         */
        public int status;
        /**
         * Null when the latest answer had no Location header.
         */
        public String location;

        public String get(String path) throws Exception {
            return send("GET", path, null);
        }

        public String post(String path, String... kv) throws Exception {
            StringBuilder sb = new StringBuilder();
            // Reads name/value pairs; the condition i + 1 < length drops a trailing odd name. For
            // example, post(p, "a", "1", "b") sends a=1.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            // With no pairs the body is an empty string, not null, so the request still goes out
            // as a POST.
            return send("POST", path, sb.toString());
        }

        public JSONObject json(String path, String... kv) throws Exception {
            return JSON.parseObject(post(path, kv));
        }

        private String send(String method, String path, String form) throws Exception {
            HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
            // Redirects are not followed, so tests can check the 302 and the Location header
            // themselves.
            c.setInstanceFollowRedirects(false);
            c.setRequestMethod(method);
            if (cookie != null) c.setRequestProperty("Cookie", cookie);
            if (form != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
            }
            status = c.getResponseCode();
            location = c.getHeaderField("Location");
            String set = c.getHeaderField("Set-Cookie");
            // Only a header value starting with JSESSIONID= replaces the cookie, and everything
            // from the first ; on (path and flags) is dropped.
            if (set != null && set.startsWith("JSESSIONID=")) cookie = set.split(";")[0];
            // Below 400 the body comes from the input stream, which throws for error codes. From
            // 400 up the error stream is read instead, and it can be null when there is no body.
            InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
                in.close();
            }
            // Decoded as UTF-8. An empty body gives "".
            return buf.toString("UTF-8");
        }
    }

    /** A client signed in through /chat/chat/login. */
    protected static Client login(String loginName, String password) throws Exception {
        Client c = new Client();
        // The password is sent as its MD5 hex in upper case.
        JSONObject r = c.json("/chat/chat/login", "userName", loginName, "userPwd", MD5.toMD5(password).toUpperCase());
        // Fails at once, showing the whole answer, so later steps never run without a session.
        if (!r.getBooleanValue("success")) throw new AssertionError("sign-in failed: " + r);
        return c;
    }

    protected static Client admin() throws Exception {
        return login("admin", "admin123");
    }

    protected static Connection db() throws Exception {
        // Each call opens a new connection, and update and query close it again. With JDBC's
        // default auto-commit, every statement commits on its own.
        return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/jcdp", "root", "");
    }

    protected static int update(String sql, Object... args) throws Exception {
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
            // Arguments bind to the ? marks in order, starting at JDBC index 1.
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            return ps.executeUpdate();
        }
    }

    protected static List<Map<String, Object>> query(String sql, Object... args) throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        try (Connection c = db(); PreparedStatement ps = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) ps.setObject(i + 1, args[i]);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    Map<String, Object> row = new java.util.HashMap<>();
                    // Column labels are lower-cased, so callers use lowercase keys such as
                    // sessionstate whatever case the database reports.
                    for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                        row.put(rs.getMetaData().getColumnLabel(i).toLowerCase(), rs.getObject(i));
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    protected static String uid() {
        return com.talroto.util.RandomUtil.get32UUID();
    }

    /** The seeded top organisation. */
    protected static final String TOP_ORG = "00000000000000000000000000000001";

    /** Inserts a user with its extension and default-org rows; returns its id. */
    protected static String createUser(String loginName, String password, int userType, String orgId) throws Exception {
        // The user code, user name and login name are all set to loginName. The password is stored
        // as toMD5 returns it.
        String id = uid();
        update("insert into JCDP_SYS_USER (id, status, delete_flag, usercode, sex, usertype, username, loginname, password) values (?,1,0,?,1,?,?,?,?)",
                id, loginName, userType, loginName, loginName, MD5.toMD5(password));
        update("insert into JCDP_SYS_USER_EXT (id) values (?)", id);
        // The single org link is marked as the user's default org.
        update("insert into JCDP_SYS_USER_ORG (id, orgid, is_default_org, userid) values (?,?,1,?)", uid(), orgId, id);
        return id;
    }

    /** A bean of the running app's own Spring context (to call what a timer calls). */
    protected static <T> T bean(Class<T> type) {
        // The static block set this WebAppContext as the server's handler, so the cast holds.
        WebAppContext ctx = (WebAppContext) server.getHandler();
        return org.springframework.web.context.support.WebApplicationContextUtils
                .getRequiredWebApplicationContext(ctx.getServletContext()).getBean(type);
    }

    /** The id of the client's session (its cookie without the node suffix). */
    protected static String sessionId(Client c) {
        // For example, JSESSIONID=abc.node0 gives abc. Throws if the client has no cookie yet.
        return c.cookie.substring("JSESSIONID=".length()).split("\\.")[0];
    }

    protected static String userId(String loginName) throws Exception {
        // get(0) throws when no user has that login name.
        return (String) query("select id from JCDP_SYS_USER where loginname = ?", loginName).get(0).get("id");
    }

    protected static JSONObject ok(JSONObject r) {
        org.junit.Assert.assertTrue(String.valueOf(r), r.getBooleanValue("success"));
        return r;
    }

    protected static void refused(JSONObject r, String message) {
        org.junit.Assert.assertFalse(String.valueOf(r), r.getBooleanValue("success"));
        // The message must match exactly, not just contain the text.
        org.junit.Assert.assertEquals(message, r.getString("message"));
    }

    /** The rows of a successful paged answer. */
    protected static JSONArray rows(JSONObject r) {
        // The rows array inside data; ok() fails first when success is false.
        return ok(r).getJSONObject("data").getJSONArray("rows");
    }

    protected static List<String> col(JSONArray a, String field) {
        List<String> l = new ArrayList<>();
        // Keeps row order, and adds null for a row that lacks the field.
        for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i).getString(field));
        return l;
    }

    protected static Set<String> values(JSONArray a, String field) {
        // The set form drops order and duplicates, for checks where neither matters.
        return new HashSet<>(col(a, field));
    }

    protected static Set<String> set(String... v) {
        return new HashSet<>(Arrays.asList(v));
    }
}
