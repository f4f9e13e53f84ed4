/*
 * Tests the chat server as ordinary logged-in users. Each test creates fresh users, calls the chat
 * endpoints over HTTP, checks the tables with SQL, and confirms the server's pushes by reading
 * them back from RabbitMQ. push() opens one shared connection on first use and declares the
 * user.<usercode> queue. It then polls that queue for up to three seconds, and every message it
 * takes is consumed. So a test must read each push in the order it was sent, or an earlier one is
 * lost. Every queue touched and every uploaded file whose name carries RUN is removed in cleanUp.
 * Uploads go through multipart(), which builds the body by hand and posts it with the client's
 * session cookie.
 */
package com.talroto.jcdp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;
import com.talroto.jcdp.web.service.chat.ChatService;
import org.junit.AfterClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static org.junit.Assert.*;

/** Jobs 19–25: the chat server, with its RabbitMQ pushes read back from the user.<usercode> queues. */
public class ChatTest extends WebTestBase {
    /** Marks the files this run uploads (removed afterwards). */
    private static final String RUN = "h6t" + uid().substring(0, 8);
    /**
     * Opened lazily by push() and shared by all tests in the class. It stays null when no test
     * reads a push.
     */
    private static com.rabbitmq.client.Connection mq;
    /**
     * Names of every queue push() declared, so cleanUp can delete them.
     */
    private static final Set<String> queues = new HashSet<>();

    @AfterClass
    public static void cleanUp() throws Exception {
        if (mq != null) {
            try (Channel ch = mq.createChannel()) {
                // The queues are declared durable, so they would outlive the run if not deleted
                // here.
                for (String q : queues) ch.queueDelete(q);
            }
            mq.close();
        }
        // Files.walk throws when the start folder is missing, so the walk is skipped when nothing
        // was ever uploaded.
        if (!Files.exists(Paths.get("src/main/webapp/uploadFiles"))) return;
        try (Stream<Path> files = Files.walk(Paths.get("src/main/webapp/uploadFiles"))) {
            // The matching paths are collected first, so the deletions run after the walk has
            // finished.
            for (Path f : files.filter(f -> f.getFileName().toString().contains(RUN)).collect(Collectors.toList())) Files.delete(f);
        }
    }

    /** Reads the user's queue (declared as MqServiceImpl does) until a push of that kind containing all texts arrives. */
    private static JSONObject push(String usercode, String custom, String... texts) throws Exception {
        if (mq == null) {
            // Apart from the virtual host, the connection uses the client library's default host,
            // port and credentials.
            ConnectionFactory f = new ConnectionFactory();
            f.setVirtualHost("JCDP-Chat");
            mq = f.newConnection();
        }
        String q = "user." + usercode;
        queues.add(q);
        try (Channel ch = mq.createChannel()) {
            // Declares with the same durable, non-exclusive, non-auto-delete arguments as the
            // server. A mismatched redeclaration of an existing queue would fail the channel.
            ch.queueDeclare(q, true, false, false, null);
            for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
                // Auto-ack removes each message taken, including those that don't match. Pushes
                // queued ahead of the wanted one are lost to later calls.
                GetResponse r = ch.basicGet(q, true);
                if (r == null) {
                    Thread.sleep(50);
                    continue;
                }
                String body = new String(r.getBody(), "UTF-8");
                JSONObject m = JSON.parseObject(body);
                // MMContent is itself a JSON string, and its custom field names the kind of push.
                // The texts are searched in the raw body, so a value inside MMContent must be
                // given with its escaped quotes.
                boolean all = custom.equals(JSON.parseObject(m.getString("MMContent")).getString("custom"));
                for (String t : texts) all &= body.contains(t);
                if (all) return m;
            }
        }
        // Reached only after three seconds without a matching push.
        throw new AssertionError("no " + custom + " push in " + q);
    }

    private static JSONObject content(JSONObject push) {
        return JSON.parseObject(push.getString("MMContent"));
    }

    /** A multipart/form-data post with one file, as a chat client uploads. */
    private static JSONObject multipart(Client c, String path, String fileField, String fileName, String data, String... kv) throws Exception {
        // A fresh boundary per call keeps it from appearing inside the data.
        String b = "----" + uid();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writes kv as name/value pairs. An unpaired last element is skipped by the i + 1 bound.
        for (int i = 0; i + 1 < kv.length; i += 2)
            out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + kv[i] + "\"\r\n\r\n" + kv[i + 1] + "\r\n").getBytes("UTF-8"));
        // The file part comes last and is sent as plain UTF-8 text under an octet-stream type, so
        // tests can compare the stored file with a string.
        out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\"" + fileName
                + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + data + "\r\n--" + b + "--\r\n").getBytes("UTF-8"));
        HttpURLConnection h = (HttpURLConnection) new URL(base + path).openConnection();
        h.setRequestMethod("POST");
        h.setDoOutput(true);
        // The client's cookie carries its session, so the upload runs as that logged-in user.
        h.setRequestProperty("Cookie", c.cookie);
        h.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        h.getOutputStream().write(out.toByteArray());
        try (Scanner s = new Scanner(h.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole response one token. An error status makes
            // getInputStream throw instead of returning a body.
            return JSON.parseObject(s.useDelimiter("\\A").next());
        }
    }

    private static String user() throws Exception {
        String name = "c" + uid().substring(0, 10);
        // Every chat user is created with password "pw" in TOP_ORG, which the org tree checks rely
        // on.
        createUser(name, "pw", 1, TOP_ORG);
        return name;
    }

    private static Object one(String sql, Object... args) throws Exception {
        List<Map<String, Object>> rows = query(sql, args);
        // Returns the first column of the first row, or null when there are no rows. The queries
        // here select one column, so map order doesn't matter.
        return rows.isEmpty() ? null : rows.get(0).values().iterator().next();
    }

    private static boolean has(JSONArray rows, String key, Object value) {
        // Compares with equals, so the value's type must match the parsed JSON value, not just its
        // text.
        for (int i = 0; i < rows.size(); i++) if (value.equals(rows.getJSONObject(i).get(key))) return true;
        return false;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void presence() throws Exception {
        String a = user(), b = user(), aid = userId(a);
        // b logs in before a, so a's own login produces the online push read from b's queue.
        login(b, "pw");
        Client ca = login(a, "pw");
        // After login a's stored status is 4, which is paired with the "online" push.
        assertEquals(4, one("select userstatus from JCDP_CHAT_USERSTATUS where userid = ?", aid));
        push(b, "ChangeStatus", aid, "\"online\"");

        // Ages a's heartbeat by five minutes. The heartbeat call must refresh it to within the
        // last minute and store status 3, which goes with "busy".
        update("update JCDP_CHAT_USERSTATUS set heartbeat = now() - interval 5 minute where userid = ?", aid);
        ok(ca.json("/chat/chat/onlineUserHeartBeat", "userstatus", "busy"));
        assertEquals(1L, one("select count(*) from JCDP_CHAT_USERSTATUS where userid = ? and userstatus = 3 and heartbeat > now() - interval 1 minute", aid));
        push(b, "ChangeStatus", aid, "\"busy\"");
        ok(ca.json("/chat/chat/changeStatus", "status", "leave"));
        // "leave" is stored as 1 and "offline", after logout, as 0. Each change is pushed to b.
        assertEquals(1, one("select userstatus from JCDP_CHAT_USERSTATUS where userid = ?", aid));
        push(b, "ChangeStatus", aid, "\"leave\"");

        ok(ca.json("/chat/chat/logout"));
        assertEquals(0, one("select userstatus from JCDP_CHAT_USERSTATUS where userid = ?", aid));
        push(b, "ChangeStatus", aid, "\"offline\"");
        // After logout the old session cookie gets code 401.
        assertEquals("401", ca.json("/chat/chat/checkSession").getString("code"));
    }

    @Test
    public void people() throws Exception {
        String a = user(), b = user(), aid = userId(a), bid = userId(b);
        Client cb = login(b, "pw");
        Client ca = login(a, "pw");
        JSONObject me = ca.json("/chat/chat/baseInfo").getJSONObject("data");
        assertEquals(aid, me.getString("id"));
        // a's orgs include TOP_ORG because user() creates every user there.
        assertTrue(has(me.getJSONArray("orgs"), "id", TOP_ORG));
        assertEquals(b, ca.json("/chat/chat/getChatUserInfo", "userid", bid).getJSONObject("data").getString("usercode"));

        // Fields prefixed with user. and ext. go to the user row and its extension row. The
        // avatars part is the uploaded picture.
        JSONObject saved = multipart(ca, "/chat/chat/saveUserInfo", "avatars", RUN + ".png", "PNGDATA",
                "user.id", aid, "user.username", "Alice " + a, "ext.email", a + "@mail");
        ok(saved);
        String avatars = (String) one("select avatars from JCDP_SYS_USER_EXT where id = ?", aid);
        assertEquals(a + "@mail", one("select email from JCDP_SYS_USER_EXT where id = ?", aid));
        // The avatars column holds a URL containing /index/getFile. Fetching from that point
        // returns the uploaded bytes.
        assertEquals("PNGDATA", ca.get(avatars.substring(avatars.indexOf("/index/getFile"))));
        assertEquals("Alice " + a, content(push(a, "UpdateUserInfo", aid)).getString("username"));
        // The profile change is pushed to b as well as to a, with the same avatar URL.
        assertEquals(avatars, content(push(b, "UpdateUserInfo", aid)).getString("avatars"));
        // A second upload replaces the stored avatar and updates only the ext field sent, the
        // address.
        ok(multipart(ca, "/chat/chat/saveUserInfo", "avatars", RUN + "b.png", "PNGB", "user.id", aid, "ext.address", "Road7"));
        assertEquals("Road7", one("select address from JCDP_SYS_USER_EXT where id = ?", aid));
        avatars = (String) one("select avatars from JCDP_SYS_USER_EXT where id = ?", aid);
        assertEquals("PNGB", ca.get(avatars.substring(avatars.indexOf("/index/getFile"))));
        // A .jsp upload is refused, and the assertion after it shows the stored avatar is left as
        // it was.
        refused(multipart(ca, "/chat/chat/saveUserInfo", "avatars", RUN + ".jsp", "JSP", "user.id", aid), "头像只能是png、gif、jpg、jpeg或webp图片！");
        assertEquals(avatars, one("select avatars from JCDP_SYS_USER_EXT where id = ?", aid));

        // a may not save b's user record. b's username stays the name it was created with.
        refused(ca.json("/chat/chat/saveUserInfo", "user.id", bid, "user.username", "taken"), "修改失败：参数不正确！");
        assertEquals(b, one("select username from JCDP_SYS_USER where id = ?", bid));

        assertTrue(has(ca.json("/chat/chat/getOrgTree", "orgid", TOP_ORG).getJSONArray("data"), "id", TOP_ORG));
        // The id "root" lists the top-level organizations.
        JSONObject roots = ca.json("/chat/chat/getSubOrgsAndUsers", "id", "root").getJSONObject("data");
        assertTrue(has(roots.getJSONArray("orglist"), "id", TOP_ORG));
        assertTrue(has(ca.json("/chat/chat/getSubOrgsAndUsers", "id", TOP_ORG).getJSONObject("data").getJSONArray("userlist"), "id", bid));
        JSONArray depart = ca.json("/chat/chat/getMyDepartUsers").getJSONArray("data");
        // The department list mixes users and organizations, so it holds both b's id and TOP_ORG.
        assertTrue(has(depart, "id", bid) && has(depart, "id", TOP_ORG));
        cb.json("/chat/chat/logout");
    }

    @Test
    public void friends() throws Exception {
        String a = user(), b = user(), aid = userId(a), bid = userId(b);
        Client cb = login(b, "pw");
        Client ca = login(a, "pw");
        // Searching by b's uppercased code still finds b, so the match ignores case.
        assertTrue(has(ca.json("/chat/chat/getNewFriends", "key", b.toUpperCase()).getJSONArray("data"), "id", bid));
        ok(ca.json("/chat/chat/friendApply", "receiverid", bid, "remark", "hello"));
        assertEquals("hello", content(push(b, "FriendApply", aid)).getString("remark"));
        JSONArray applies = cb.json("/chat/chat/friendApplyList").getJSONArray("data");
        assertTrue(has(applies, "applyerid", aid));
        String applyId = (String) one("select id from JCDP_CHAT_FRIENDS_APPLY where applyerid = ? and receiverid = ?", aid, bid);

        // b agrees, with a remark and a category for the friendship, and a is pushed the result.
        ok(cb.json("/chat/chat/submitFriendApply", "applyId", applyId, "isAgree", "1", "remark", "Al", "cate", "work"));
        push(a, "FriendSubmit", bid);
        JSONArray friends = ca.json("/chat/chat/getFriends").getJSONArray("data");
        assertTrue(has(friends, "friendid", bid));
        // Once they are friends, b drops out of a's new-friends search.
        assertFalse(has(ca.json("/chat/chat/getNewFriends").getJSONArray("data"), "id", bid));
        String rowId = (String) one("select id from JCDP_CHAT_FRIENDS where userid = ? and friendid = ?", aid, bid);
        // Each user edits their own friend row, found by userid and friendid.
        ok(ca.json("/chat/chat/updateFriendInfo", "id", rowId, "catename", "mates", "remark", "Bob"));
        assertEquals("mates", one("select catename from JCDP_CHAT_FRIENDS where id = ?", rowId));

        ok(ca.json("/chat/chat/deleteFriend", "friendId", bid));
        // Deleting a friend pushes to both sides.
        push(a, "deleteFriend", bid);
        push(b, "deleteFriend", aid);
        cb.json("/chat/chat/logout");
    }

    @Test
    public void friendRules() throws Exception {
        String a = user(), b = user(), c = user(), aid = userId(a), bid = userId(b), cid = userId(c);
        Client ca = login(a, "pw"), cb = login(b, "pw"), cc = login(c, "pw");
        ok(ca.json("/chat/chat/friendApply", "receiverid", bid));
        // A second apply while one is pending is refused.
        refused(ca.json("/chat/chat/friendApply", "receiverid", bid), "已经提交过好友申请！");

        String applyId = (String) one("select id from JCDP_CHAT_FRIENDS_APPLY where applyerid = ? and receiverid = ?", aid, bid);
        ok(cb.json("/chat/chat/submitFriendApply", "applyId", applyId, "isAgree", "1", "remark", "Al", "cate", "work"));
        // The accepting side's row gets the cate as its catename. A matching row in the other
        // direction exists too.
        assertEquals("work", one("select catename from JCDP_CHAT_FRIENDS where userid = ? and friendid = ?", bid, aid));
        assertNotNull(one("select id from JCDP_CHAT_FRIENDS where userid = ? and friendid = ?", aid, bid));
        // Applying to someone who is already a friend is refused.
        refused(ca.json("/chat/chat/friendApply", "receiverid", bid), "你们已经是好友了！");

        ok(cc.json("/chat/chat/friendApply", "receiverid", bid));
        String refusedId = (String) one("select id from JCDP_CHAT_FRIENDS_APPLY where applyerid = ?", cid);
        // Refusing deletes the apply itself and creates no friend rows in either direction.
        ok(cb.json("/chat/chat/submitFriendApply", "applyId", refusedId, "isAgree", "0"));
        assertNull(one("select id from JCDP_CHAT_FRIENDS_APPLY where id = ?", refusedId));
        assertNull(one("select id from JCDP_CHAT_FRIENDS where userid in (?, ?) and friendid in (?, ?)", bid, cid, bid, cid));

        ok(cb.json("/chat/chat/deleteFriend", "friendId", aid));
        // Either side's delete removes both rows, after which a may apply again.
        assertNull(one("select id from JCDP_CHAT_FRIENDS where userid in (?, ?) and friendid in (?, ?)", aid, bid, aid, bid));
        ok(ca.json("/chat/chat/friendApply", "receiverid", bid));
    }

    @Test
    public void groups() throws Exception {
        String a = user(), b = user(), aid = userId(a), bid = userId(b), name = "g" + a;
        Client ca = login(a, "pw"), cb = login(b, "pw");
        // The creator is also the owner, and the groupimg part is stored and served through
        // /index/getFile.
        ok(multipart(ca, "/chat/chatGroup/addGroup", "groupimg", RUN + ".png", "GROUPIMG", "groupname", name,
                "creatorid", aid, "ownerid", aid, "ownername", a, "joinsetting", "0", "createtime", "2026-01-02 03:04:05"));
        String gid = (String) one("select id from JCDP_CHAT_GROUPS where groupname = ?", name);
        String ma = (String) one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ? and userid = ?", gid, aid);
        JSONObject added = content(push(a, "AddGroup", gid));
        // The owner's member row has ismanager 2. The assignment below moves that value to the new
        // owner.
        assertEquals(2, added.getIntValue("ismanager"));
        String img = (String) one("select groupimg from JCDP_CHAT_GROUPS where id = ?", gid);
        assertEquals("GROUPIMG", ca.get(img.substring(img.indexOf("/index/getFile"))));
        assertTrue(has(ca.json("/chat/chatGroup/getCurrentUserGroups").getJSONArray("data"), "id", gid));
        assertEquals(ma, ca.json("/chat/chatGroup/getCurrentUserGroupInfo", "groupid", gid).getJSONObject("data").getString("memberid"));

        // updateType 0 saves the group's fields together with the caller's member setting
        // msghintsetting.
        ok(ca.json("/chat/chatGroup/saveCurrentUserGroupInfo", "updateType", "0", "groupid", gid, "groupname", name,
                "introduction", "about", "notice", "news", "joinsetting", "1", "msghintsetting", "1", "memberid", ma));
        JSONObject updated = push(a, "UpdateGroup", gid);
        assertEquals("news", content(updated).getString("notice"));
        // MMTime is a yyyy-MM-dd HH:mm:ss stamp and must be within a minute of now.
        long sent = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(updated.getString("MMTime")).getTime();
        assertTrue(updated.getString("MMTime"), Math.abs(sent - System.currentTimeMillis()) < 60000);
        assertEquals(1, one("select msghintsetting from JCDP_CHAT_GROUPMEMBERS where id = ?", ma));

        ok(ca.json("/chat/chatGroup/addUsersToGroup", "groupid", gid, "userIds", bid));
        // The added user gets type "add" and the existing member gets "update". The quotes are
        // escaped because they sit inside the MMContent string.
        push(b, "AddGroupUser", gid, "\\\"type\\\":\\\"add\\\"");
        push(a, "AddGroupUser", gid, "\\\"type\\\":\\\"update\\\"");
        String mb = (String) one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ? and userid = ?", gid, bid);
        JSONObject with = ca.json("/chat/chatGroup/getGroupWithUsers", "groupid", gid).getJSONObject("data");
        assertEquals(name, with.getJSONObject("group").getString("groupname"));
        assertTrue(has(with.getJSONArray("users"), "memberid", mb) && has(with.getJSONArray("users"), "memberid", ma));

        ok(ca.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mb, "ismanager", "1"));
        push(b, "ChangeGroupManager", mb);
        assertEquals(1, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", mb));
        // Assigning the group makes b the owner with ismanager 2 and drops a to 0.
        ok(ca.json("/chat/chatGroup/assignmentGroup", "groupid", gid, "memberid", mb, "userid", bid, "username", b));
        push(b, "AssignmentGroup", gid);
        assertEquals(bid, one("select ownerid from JCDP_CHAT_GROUPS where id = ?", gid));
        assertEquals(0, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", ma));
        assertEquals(2, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", mb));

        // As the new owner, b removes a. Dismissing then deletes the group and every member row.
        ok(cb.json("/chat/chatGroup/deleteUserFromGroup", "groupid", gid, "memberid", ma));
        push(a, "DeleteGroupUser", ma);
        assertNull(one("select id from JCDP_CHAT_GROUPMEMBERS where id = ?", ma));
        ok(cb.json("/chat/chatGroup/dismissGroup", "groupid", gid));
        push(b, "DismissGroup", gid);
        assertNull(one("select id from JCDP_CHAT_GROUPS where id = ?", gid));
        assertNull(one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ?", gid));
    }

    @Test
    public void groupOwnerManagerAndMemberRules() throws Exception {
        String a = user(), b = user(), c = user(), aid = userId(a), bid = userId(b), cid = userId(c), name = "g" + a;
        Client ca = login(a, "pw"), cb = login(b, "pw"), cc = login(c, "pw");
        ok(ca.json("/chat/chatGroup/addGroup", "groupname", name, "creatorid", aid, "ownerid", aid, "joinsetting", "0"));
        String gid = (String) one("select id from JCDP_CHAT_GROUPS where groupname = ?", name);
        // userIds takes several ids separated by commas.
        ok(ca.json("/chat/chatGroup/addUsersToGroup", "groupid", gid, "userIds", bid + "," + cid));
        String mb = (String) one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ? and userid = ?", gid, bid);
        String mc = (String) one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ? and userid = ?", gid, cid);
        ok(ca.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mc, "ismanager", "1"));

        // a plain member: none of the group's rules lets it act on others
        refused(cb.json("/chat/chatGroup/addUsersToGroup", "groupid", gid, "userIds", aid), "没有添加组成员权限！");
        refused(cb.json("/chat/chatGroup/dismissGroup", "groupid", gid), "没有解散群组权限！");
        refused(cb.json("/chat/chatGroup/assignmentGroup", "groupid", gid, "memberid", mb, "userid", bid), "没有转让权限！");
        refused(cb.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mb, "ismanager", "1"), "没有设置管理员的权限！");
        refused(cb.json("/chat/chatGroup/deleteUserFromGroup", "groupid", gid, "memberid", mc), "没有删除权限！");

        // a manager: sets managers (at most 4) and removes members, but neither dismisses nor assigns
        refused(cc.json("/chat/chatGroup/dismissGroup", "groupid", gid), "没有解散群组权限！");
        refused(cc.json("/chat/chatGroup/assignmentGroup", "groupid", gid, "memberid", mc, "userid", cid), "没有转让权限！");
        ok(cc.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mb, "ismanager", "1"));
        assertEquals(1, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", mb));
        String fake1 = uid(), fake2 = uid();
        for (String f : new String[]{fake1, fake2})
            update("insert into JCDP_CHAT_GROUPMEMBERS (id, groupid, ismanager, msghintsetting, userid) values (?,?,1,0,?)", f, gid, uid());
        refused(cc.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", fake1, "ismanager", "1"), "群组管理员人数到达上限。");
        ok(cc.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mb, "ismanager", "0"));
        assertEquals(0, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", mb));
        // A manager may remove a plain member row.
        ok(cc.json("/chat/chatGroup/deleteUserFromGroup", "groupid", gid, "memberid", fake2));
        assertNull(one("select id from JCDP_CHAT_GROUPMEMBERS where id = ?", fake2));

        // a member may leave; the owner dismisses
        ok(cb.json("/chat/chatGroup/deleteUserFromGroup", "groupid", gid, "memberid", mb));
        assertNull(one("select id from JCDP_CHAT_GROUPMEMBERS where id = ?", mb));
        ok(ca.json("/chat/chatGroup/dismissGroup", "groupid", gid));
        assertNull(one("select id from JCDP_CHAT_GROUPS where id = ?", gid));
    }

    @Test
    public void groupActsOnlyOnItsOwnMembers() throws Exception {
        String a = user(), b = user(), c = user(), aid = userId(a), bid = userId(b), cid = userId(c), name = "g" + a;
        Client ca = login(a, "pw"), cb = login(b, "pw"), cc = login(c, "pw");
        // The upload is accepted even with a .jsp name, but the stored URL keeps neither the
        // name's extension nor changes the bytes.
        ok(multipart(ca, "/chat/chatGroup/addGroup", "groupimg", RUN + ".jsp", "GROUPIMG", "groupname", name,
                "creatorid", aid, "ownerid", aid, "joinsetting", "0"));
        String gid = (String) one("select id from JCDP_CHAT_GROUPS where groupname = ?", name);
        // a file without an image's extension is not stored under its own
        String img = (String) one("select groupimg from JCDP_CHAT_GROUPS where id = ?", gid);
        assertFalse(img, img.endsWith(".jsp"));
        assertEquals("GROUPIMG", ca.get(img.substring(img.indexOf("/index/getFile"))));
        ok(cc.json("/chat/chatGroup/addGroup", "groupname", "g" + c, "creatorid", cid, "ownerid", cid, "joinsetting", "0"));
        // mc is c's owner row in c's own group, not a member of a's group.
        String mc = (String) one("select m.id from JCDP_CHAT_GROUPMEMBERS m join JCDP_CHAT_GROUPS g on g.id = m.groupid where g.groupname = ?", "g" + c);
        String ma = (String) one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ? and userid = ?", gid, aid);
        ok(ca.json("/chat/chatGroup/addUsersToGroup", "groupid", gid, "userIds", bid));
        String mb = (String) one("select id from JCDP_CHAT_GROUPMEMBERS where groupid = ? and userid = ?", gid, bid);
        ok(ca.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mb, "ismanager", "1"));

        // a's manager b and owner a, through a's group, on c's member row and on a's own row
        refused(cb.json("/chat/chatGroup/deleteUserFromGroup", "groupid", gid, "memberid", mc), "没有删除权限！");
        refused(cb.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", mc, "ismanager", "1"), "没有设置管理员的权限！");
        refused(cb.json("/chat/chatGroup/changeGroupManger", "groupid", gid, "memberid", ma, "ismanager", "0"), "没有设置管理员的权限！");
        // Even the owner can't assign the group to a member row that belongs to another group.
        refused(ca.json("/chat/chatGroup/assignmentGroup", "groupid", gid, "memberid", mc, "userid", cid, "username", c), "没有转让权限！");
        // updateType 2 changes a member's own settings, which a manager may not do on the owner's
        // row.
        refused(cb.json("/chat/chatGroup/saveCurrentUserGroupInfo", "updateType", "2", "groupid", gid, "msghintsetting", "1", "memberid", ma),
                "保存群组信息失败！没有修改权限！");
        // None of the refused calls changed anything: c and a keep ismanager 2 as owners, and a's
        // msghintsetting is still 0.
        assertEquals(2, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", mc));
        assertEquals(2, one("select ismanager from JCDP_CHAT_GROUPMEMBERS where id = ?", ma));
        assertEquals(0, one("select msghintsetting from JCDP_CHAT_GROUPMEMBERS where id = ?", ma));
    }

    @Test
    public void apps() throws Exception {
        String a = user(), b = user(), name = "app" + a;
        Client ca = login(a, "pw"), cb = login(b, "pw");
        ok(ca.json("/chat/chatApps/addApp", "appname", name, "appurl", "http://example.org/", "ordervalue", "1"));
        // An app added through addApp is stored with owntype 0.
        String appId = (String) one("select id from JCDP_CHAT_APPS where appname = ? and owntype = 0", name);
        JSONArray pub = cb.json("/chat/chatApps/getPubAppsForConfig", "userid", userId(b)).getJSONArray("data");
        // isadded is 0 before b adds the app. The get() would throw if the app were missing from
        // the list.
        assertEquals(0, pub.stream().map(o -> (JSONObject) o).filter(o -> appId.equals(o.getString("id"))).findFirst().get().getIntValue("isadded"));

        ok(cb.json("/chat/chatApps/addMyApp", "appid", appId));
        assertTrue(has(cb.json("/chat/chatApps/getUserAppList").getJSONArray("data"), "appid", appId));
        pub = cb.json("/chat/chatApps/getPubAppsForConfig", "userid", userId(b)).getJSONArray("data");
        assertEquals(1, pub.stream().map(o -> (JSONObject) o).filter(o -> appId.equals(o.getString("id"))).findFirst().get().getIntValue("isadded"));
        // Adding an app to b's list leaves a's list unchanged.
        assertFalse(has(ca.json("/chat/chatApps/getUserAppList").getJSONArray("data"), "appid", appId));

        ok(cb.json("/chat/chatApps/deleteMyApp", "appid", appId));
        assertFalse(has(cb.json("/chat/chatApps/getUserAppList").getJSONArray("data"), "appid", appId));
        ok(cb.json("/chat/chatApps/addMyApp", "appid", appId));
        refused(cb.json("/chat/chatApps/addApp", "id", appId, "appname", "taken"), "没有修改权限！");
        // b, who only added the app, can neither rename nor delete it, and its name stays.
        assertFalse(cb.json("/chat/chatApps/deleteApp", "appid", appId).getBooleanValue("success"));
        assertEquals(name, one("select appname from JCDP_CHAT_APPS where id = ?", appId));
        ok(ca.json("/chat/chatApps/deleteApp", "appid", appId));
        // The owner's delete removes the app and every row that refers to it by appid.
        assertNull(one("select id from JCDP_CHAT_APPS where id = ? or appid = ?", appId, appId));
    }

    @Test
    public void appPackages() throws Exception {
        Client admin = admin(), anyone = new Client();
        String name = "pkg" + uid(), file = RUN + ".ipa";
        // A package uploaded by an administrator and marked as the last version of type 3, not an
        // update package.
        ok(multipart(admin, "/chat/appVersion/save", "file", file, "IPADATA", "name", name, "versionnumber", "9.1",
                "pkgtype", "3", "isupdatepkg", "0", "islastversion", "1"));
        String id = (String) one("select id from JCDP_CHAT_VERSION where name = ?", name);
        assertTrue(has(rows(admin.json("/chat/appVersion/getAppList", "pkgType", "3", "pageIndex", "1", "pageSize", "50")), "id", id));
        // A client that never logged in can list and download packages.
        assertTrue(has(rows(anyone.json("/chat/appVersion/getPkgList", "pkgType", "3")), "id", id));
        // fileurl is the uploaded file's name.
        assertEquals(file, anyone.json("/chat/appVersion/getLastPkg", "pkgType", "3", "isUpdatePkg", "0").getJSONObject("data").getString("fileurl"));
        // downFile without a url streams the last package's bytes for that type and flag.
        assertEquals("IPADATA", anyone.post("/chat/appVersion/downFile", "pkgType", "3", "isUpdatePkg", "0"));
        ok(admin.json("/chat/appVersion/delete", "ids", id));
        assertNull(one("select id from JCDP_CHAT_VERSION where id = ?", id));
    }

    @Test
    public void lastPackageOfATypeAndDownloadGuard() throws Exception {
        Client admin = admin(), anyone = new Client();
        String[] names = {"pkg" + uid(), "pkg" + uid(), "pkg" + uid(), "pkg" + uid()};
        // Each kind is pkgtype and isupdatepkg. The first and third are both (2, 1).
        String[][] kinds = {{"2", "1"}, {"2", "0"}, {"2", "1"}};
        for (int i = 0; i < 3; i++)
            ok(multipart(admin, "/chat/appVersion/save", "file", RUN + i + ".apk", "APK" + i, "name", names[i], "versionnumber", "1." + i,
                    "pkgtype", kinds[i][0], "isupdatepkg", kinds[i][1], "islastversion", "1"));
        // Saving the third package as last cleared the flag on the first, which has the same kind.
        // The (2, 0) package keeps its flag.
        assertEquals(0, one("select islastversion from JCDP_CHAT_VERSION where name = ?", names[0]));
        assertEquals(1, one("select islastversion from JCDP_CHAT_VERSION where name = ?", names[1]));
        // a save that fails keeps the last package of its kind
        JSONObject failed = admin.json("/chat/appVersion/save", "name", names[3], "remark", String.join("", Collections.nCopies(300, "r")),
                "pkgtype", "2", "isupdatepkg", "0", "islastversion", "1");
        assertFalse(failed.getBooleanValue("success"));
        assertEquals(1, one("select islastversion from JCDP_CHAT_VERSION where name = ?", names[1]));

        // a package whose fileurl names its folder: url picks a file in it, never with ".."
        ok(admin.json("/chat/appVersion/save", "name", names[3], "fileurl", ".", "pkgtype", "2", "isupdatepkg", "1", "islastversion", "1"));
        // names[3] is now the last (2, 1) package. The url is resolved in its folder and returns
        // the bytes uploaded as RUN2.apk.
        assertEquals("APK2", anyone.post("/chat/appVersion/downFile", "pkgType", "2", "isUpdatePkg", "1", "url", "/" + RUN + "2.apk"));
        JSONObject out = anyone.json("/chat/appVersion/downFile", "pkgType", "2", "isUpdatePkg", "1", "url", "/../../../../WEB-INF/web.xml");
        assertFalse(out.getBooleanValue("success"));
        // Removes the package rows, and cleanUp removes the uploaded files.
        update("delete from JCDP_CHAT_VERSION where name in (?,?,?,?)", (Object[]) names);
    }

    @Test
    public void offlineSweep() throws Exception {
        String a = user(), b = user(), aid = userId(a), bid = userId(b);
        Client cb = login(b, "pw");
        Client ca = login(a, "pw");
        String session = (String) one("select sessionid from JCDP_SYS_SESSION where userid = ? and sessionstate = 1", aid);
        // a's heartbeat, five minutes old, is past the limit of 60 passed in, while b's fresh one
        // is not.
        update("update JCDP_CHAT_USERSTATUS set heartbeat = now() - interval 5 minute where userid = ?", aid);
        bean(ChatService.class).clearOfflinedUsers(60);

        assertEquals(0, one("select userstatus from JCDP_CHAT_USERSTATUS where userid = ?", aid));
        assertEquals(4, one("select userstatus from JCDP_CHAT_USERSTATUS where userid = ?", bid));
        // The sweep also closes a's session row, so the next session check gets 401.
        assertEquals(0, one("select sessionstate from JCDP_SYS_SESSION where sessionid = ?", session));
        assertEquals("401", ca.json("/chat/chat/checkSession").getString("code"));
        push(b, "ChangeStatus", aid, "\"offline\"");
        // b's session and status are left untouched.
        ok(cb.json("/chat/chat/checkSession"));
    }
}
