/*
 * Exercises the running app over HTTP for start-up, sign-in, session checks, sign-out and the
 * menu. It writes to and reads from the database directly, to set up users and to inspect the
 * session row. Each test builds its user names from a random suffix, so reruns against the same
 * database do not clash.
 */
package com.talroto.jcdp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.*;

/** Jobs 1–3 and 7: start, sign-in and out with the session row, access control, menu (the permission bit, the action log and the session list: AdminPart1Test). */
public class PlatformTest extends WebTestBase {

    @Test
    public void startAnswersVersionAndServerTime() throws Exception {
        Client c = new Client();
        assertEquals("{}", c.get("/version/info"));
        // The server time is read as milliseconds and may differ from the test's own clock by up
        // to one minute, since the server runs in the same JVM.
        long now = Long.parseLong(c.get("/chat/chat/nowtime").trim());
        assertTrue(Math.abs(now - System.currentTimeMillis()) < 60000);
        c.get("/nothing/here/at/all");
        assertEquals(404, c.status);
    }

    @Test
    public void signInChecksPasswordAndAccountState() throws Exception {
        Client admin = admin();
        assertTrue(admin.json("/chat/chat/checkSession").getBooleanValue("success"));

        // The admin name with a password hash that does not match must be refused, and the message
        // must carry the wrong-credentials text.
        JSONObject wrong = new Client().json("/chat/chat/login", "userName", "admin", "userPwd", "00000000000000000000000000000000");
        assertFalse(wrong.getBooleanValue("success"));
        assertTrue(wrong.getString("message").contains("用户名或密码错误"));

        String name = "stopped" + uid().substring(0, 8);
        String id = createUser(name, "pw", 1, TOP_ORG);
        // The row's status is changed to 2 after the user is created. Sign-in with the right
        // password must then fail with the stopped-account message.
        update("update JCDP_SYS_USER set status = 2 where id = ?", id);
        // Unlike login(), this hash is sent without upper-casing.
        JSONObject stopped = new Client().json("/chat/chat/login", "userName", name, "userPwd", com.talroto.util.encrypt.MD5.toMD5("pw"));
        assertFalse(stopped.getBooleanValue("success"));
        assertTrue(stopped.getString("message").contains("已停用"));

        String alone = "alone" + uid().substring(0, 8);
        // Deleting the user's org link rows checks that sign-in and the session check still
        // succeed for a user with no organisation.
        update("delete from JCDP_SYS_USER_ORG where userid = ?", createUser(alone, "pw", 1, TOP_ORG));
        assertTrue(login(alone, "pw").json("/chat/chat/checkSession").getBooleanValue("success"));
    }

    @Test
    public void withoutSessionJsonAnswers401AndPageRedirects() throws Exception {
        Client c = new Client();
        assertEquals("401", c.json("/index/getMenu").getString("code"));
        c.get("/index/index");
        assertEquals(302, c.status);
        // The login redirect carries the requested path, URL-encoded, in its forward parameter.
        assertTrue(c.location, c.location.endsWith("/index/login?forward=%2Findex%2Findex"));
    }

    @Test
    public void logoutEndsTheSessionAndItsRow() throws Exception {
        String name = "out" + uid().substring(0, 8);
        String userId = createUser(name, "pw", 1, TOP_ORG);
        Client c = login(name, "pw");
        // Reads the first session row of the fresh user. Sign-in must have written this row with
        // state 1.
        assertEquals(1, ((Number) query("select sessionstate from JCDP_SYS_SESSION where userid = ?", userId).get(0).get("sessionstate")).intValue());

        assertTrue(c.json("/index/logout").getBooleanValue("success"));
        // After logout the same cookie is sent again and must be answered with code 401.
        assertEquals("401", c.json("/chat/chat/checkSession").getString("code"));
        // Logout must keep the row but set its state to 0 and fill in the invalid time.
        Map<String, Object> row = query("select sessionstate, invalidtime from JCDP_SYS_SESSION where userid = ?", userId).get(0);
        assertEquals(0, ((Number) row.get("sessionstate")).intValue());
        assertNotNull(row.get("invalidtime"));
    }

    @Test
    public void menuListsTheModules() throws Exception {
        String name = "Menu " + uid().substring(0, 8);
        // The module row goes straight into the table with a random id and name. The menu answer
        // is then only searched as text for that name.
        update("insert into JCDP_SYS_MODULE (id, name, href, moduletype, actionvalue, status, sort_no, is_leaf, is_auto_expand, display, icon_name) values (?,?,'/x/y/index',1,0,1,99,1,0,1,'page.png')",
                uid(), name);
        JSONArray menu = JSON.parseArray(admin().get("/index/getMenu"));
        assertTrue(menu.toString().contains(name));
    }
}
