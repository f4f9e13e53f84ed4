/*
 * Drives the admin web endpoints end to end through an administrator client. Each test keys the
 * rows it creates with a fresh random suffix so runs don't collide, then checks the list, save,
 * refusal and delete behaviour and removes what it made. The message and task tests call service
 * beans directly and use SQL to read or patch tables into states the HTTP calls can't reach, then
 * delete those rows. The file tests work on the real webapp folders: the icon16 icons, stored
 * feedback pictures and uploaded avatars. They check both the bytes served and that paths climbing
 * out of a folder are refused.
 */
package com.talroto.jcdp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talroto.jcdp.web.model.message.MessageInfo;
import com.talroto.jcdp.web.model.task.TaskInfo;
import com.talroto.jcdp.web.service.message.MessageService;
import com.talroto.jcdp.web.service.task.TaskService;
import org.junit.Test;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 8, 12-18: files, categories, dictionaries, parameters, inbox, tasks, feedback, icons. */
public class AdminPart2Test extends WebTestBase {
    /**
     * The path is relative to the working directory, so these tests must run from the project
     * root. The icon test compares the server's listing against this folder's contents.
     */
    private static final File ICONS = new File("src/main/webapp/asset/images/icon16");

    /**
     * Returns the Base64 text of a real PNG, used as a feedback picture. Because the bytes are a
     * real PNG, the served copy can be checked against the PNG signature.
     */
    private static String png() throws Exception {
        return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(ICONS, "page.png").toPath()));
    }

    @Test
    public void categoriesNumberChildCodesAndDeleteByPrefix() throws Exception {
        Client c = admin();
        // The code is "c" plus ten characters of a fresh id, so it can't collide with existing
        // categories. The assertions below then see only this test's rows.
        String top = "c" + uid().substring(0, 10);
        ok(c.json("/dict/category/save", "name", "Top", "code", top, "iconname", "folder.png"));
        // With "self" the list includes the row whose code was asked for. Without it, as at the
        // next list call, only its descendants come back.
        JSONArray self = JSON.parseArray(c.post("/dict/category/list", "code", top, "self", "true"));
        assertEquals(1, self.size());
        JSONObject t = self.getJSONObject(0);
        // A category saved without a pid is returned under "root". Its icon URL is the icon16
        // folder joined with the saved iconname.
        assertEquals("root", t.getString("pid"));
        assertTrue(t.getString("icon"), t.getString("icon").endsWith("/asset/images/icon16/folder.png"));
        // Children saved under a parent's code are numbered in save order: A becomes top.001 and B
        // becomes top.002.
        for (String n : new String[]{"A", "B"}) ok(c.json("/dict/category/save", "name", n, "pid", t.getString("id"), "code", top));
        JSONArray kids = JSON.parseArray(c.post("/dict/category/list", "code", top));
        assertEquals(Arrays.asList(top + ".001", top + ".002"), col(kids, "code"));
        // A grandchild under top.001 gets top.001.001. The list comes back ordered by code, so it
        // sits between top.001 and top.002.
        ok(c.json("/dict/category/save", "name", "A1", "pid", kids.getJSONObject(0).getString("id"), "code", top + ".001"));
        assertEquals(Arrays.asList(top + ".001", top + ".001.001", top + ".002"),
                col(JSON.parseArray(c.post("/dict/category/list", "code", top)), "code"));
        // Deleting by a code also removes everything under it: top.001 and top.001.001 give a
        // count of 2.
        assertEquals(2, ok(c.json("/dict/category/delete", "code", top + ".001")).getJSONObject("data").getIntValue("count"));
        assertEquals(Arrays.asList(top, top + ".002"), col(JSON.parseArray(c.post("/dict/category/list", "code", top, "self", "true")), "code"));
        // Only top and top.002 remain, so deleting top also counts 2 and leaves the list empty.
        assertEquals(2, ok(c.json("/dict/category/delete", "code", top)).getJSONObject("data").getIntValue("count"));
        assertEquals("[]", c.post("/dict/category/list", "code", top, "self", "true"));
    }

    @Test
    public void dictionariesAndItems() throws Exception {
        Client c = admin();
        String key = "d" + uid().substring(0, 10), cat = "cat" + key;
        ok(c.json("/dict/dict/save", "keykey", key, "name", "Sex", "category", cat));
        // A second save with an existing keykey and no id is refused. The update at the later save
        // passes because it carries the row's own id.
        refused(c.json("/dict/dict/save", "keykey", key, "name", "Again"), "已存在同名标识！");
        JSONArray ds = rows(c.json("/dict/dict/list", "key", key, "pageIndex", "1", "pageSize", "10"));
        assertEquals(1, ds.size());
        String dictId = ds.getJSONObject(0).getString("id");
        assertEquals(Arrays.asList(dictId), col(rows(c.json("/dict/dict/list", "category", cat)), "id"));
        ok(c.json("/dict/dict/save", "id", dictId, "keykey", key, "name", "Gender", "category", cat));

        String dup = "已存在的字典项！(名称或值重名)";
        // Each row is name, value and status. Retired is saved with status 0, which keeps it out
        // of getDictList further down.
        for (String[] i : new String[][]{{"Male", "1", "1"}, {"Female", "2", "1"}, {"Retired", "3", "0"}})
            ok(c.json("/dict/dictItem/save", "dictId", dictId, "name", i[0], "value", i[1], "status", i[2]));
        // Within one dictionary, an item is refused if either its name or its value is taken: Male
        // repeats a name here, and the next call repeats the value "2".
        refused(c.json("/dict/dictItem/save", "dictId", dictId, "name", "Male", "value", "9"), dup);
        refused(c.json("/dict/dictItem/save", "dictId", dictId, "name", "Other", "value", "2"), dup);
        // With pageSize 2 the total still counts all 3 items, but only the first two, in insertion
        // order, come back as rows.
        JSONObject page = ok(c.json("/dict/dictItem/list", "dictId", dictId, "pageIndex", "1", "pageSize", "2")).getJSONObject("data");
        assertEquals(3, page.getIntValue("total"));
        assertEquals(Arrays.asList("Male", "Female"), col(page.getJSONArray("rows"), "name"));
        // The key "e" matches all three names. Sorted by name descending, that gives Retired,
        // Male, Female.
        JSONArray byName = rows(c.json("/dict/dictItem/list", "dictId", dictId, "key", "e", "orderField", "name", "descended", "true"));
        assertEquals(Arrays.asList("Retired", "Male", "Female"), col(byName, "name"));
        // "fem" finds "Female", so the key match ignores case.
        assertEquals(Arrays.asList("Female"), col(rows(c.json("/dict/dictItem/list", "dictId", dictId, "key", "fem")), "name"));
        List<String> itemIds = col(byName, "id");
        // itemIds follows the byName order, so index 1 is Male. Re-saving Male with its own id,
        // name and value passes the duplicate check, because the only match is the row itself.
        ok(c.json("/dict/dictItem/save", "id", itemIds.get(1), "dictId", dictId, "name", "Male", "value", "1", "status", "1"));

        // getDictList returns only the items with status 1, so the Retired item is absent.
        JSONArray enabled = ok(c.json("/dict/dict/getDictList", "dictKey", key)).getJSONArray("data");
        assertEquals(Arrays.asList("Male", "Female"), col(enabled, "name"));

        // A dictionary that still has items can't be deleted. The items go first, by repeating
        // "ids" once per id.
        refused(c.json("/dict/dict/delete", "ids", dictId), "请先删除字典项目！");
        ok(c.json("/dict/dictItem/delete", "ids", itemIds.get(0), "ids", itemIds.get(1), "ids", itemIds.get(2)));
        assertEquals(0, ok(c.json("/dict/dict/getDictList", "dictKey", key)).getJSONArray("data").size());
        ok(c.json("/dict/dict/delete", "ids", dictId));
        assertEquals(0, rows(c.json("/dict/dict/list", "key", key)).size());
    }

    @Test
    public void parametersAreReadThroughConfigHelper() throws Exception {
        Client c = admin();
        // The size is between 100000 and 999999, so the key "Icon<size>Path" is fresh. Icons for
        // that size can then only be resolved through this parameter.
        int size = 100000 + new Random().nextInt(900000);
        String key = "Icon" + size + "Path", cat = "p" + uid().substring(0, 10);
        ok(c.json("/dict/sysParameter/save", "keykey", key, "value", "/images/icon16", "name", "icons", "category", cat));
        refused(c.json("/dict/sysParameter/save", "keykey", key, "value", "x"), "已存在的键！");
        // The search uses the lowercased key and still finds the row, so key matching ignores
        // case.
        JSONArray ps = rows(c.json("/dict/sysParameter/list", "key", key.toLowerCase(), "category", cat, "pageIndex", "1", "pageSize", "5"));
        assertEquals(Arrays.asList("icons"), col(ps, "name"));
        String id = ps.getJSONObject(0).getString("id");
        ok(c.json("/dict/sysParameter/save", "id", id, "keykey", key, "value", "/images/icon16", "name", "renamed"));
        // IconController reads "Icon<size>Path" with ConfigHelper.getProperty: only SysParamConfigurer's source has it
        String[] get = {"iconSize", "" + size, "pageIndex", "1", "pageSize", "100"};
        // While the parameter exists, the icon folder it names is listed, and total is above zero.
        assertTrue(ok(c.json("/toolkit/icon/getIcon", get)).getJSONObject("data").getIntValue("total") > 0);
        ok(c.json("/dict/sysParameter/delete", "ids", id));
        assertEquals(0, rows(c.json("/dict/sysParameter/list", "category", cat)).size());
        // Once the parameter is deleted, the same request returns data with no rows at all.
        assertFalse(ok(c.json("/toolkit/icon/getIcon", get)).getJSONObject("data").containsKey("rows"));
    }

    /**
     * Each receiver is added with the code "rc". Repeating a receiver gives that user one inbox
     * row per occurrence.
     */
    private static MessageInfo message(String title, String content, String... receivers) throws Exception {
        MessageInfo m = new MessageInfo();
        m.setMsgtitle(title);
        m.setMsgcontent(content);
        m.setSenderid(userId("admin"));
        m.setSendercode("admin");
        for (String r : receivers) m.addReceiver(r, "rc");
        return m;
    }

    @Test
    public void inboxFiltersMarksAndDeletes() throws Exception {
        Client c = admin();
        String me = userId("admin"), u = uid().substring(0, 10);
        MessageService ms = bean(MessageService.class);
        // Message A lists admin twice, so admin's inbox gets two rows for it.
        MessageInfo ma = message("A" + u, "first", me, me);
        assertEquals("", ms.sendMessage(ma));
        // sent again, its receivers exist already: the failed send keeps no message
        assertFalse(ms.sendMessage(ma).isEmpty());
        assertEquals(1, query("select id from JCDP_MSG_CONTENT where msgtitle = ?", "A" + u).size());
        // Message B goes to admin and to a made-up id. Only admin's row shows here, so the inbox
        // holds 3 rows: 2 for A and 1 for B.
        assertEquals("", ms.sendMessage(message("B" + u, "body" + u, me, "other" + u)));
        JSONArray all = rows(c.json("/inbox/list", "key", u, "pageIndex", "1", "pageSize", "10"));
        assertEquals(3, all.size());
        List<String> a = new ArrayList<>();
        String b = null, msgA = null, msgB = null;
        // Splits the three rows into A's two receiver-row ids and B's single id, keeping each
        // message's content id for the count queries.
        for (int i = 0; i < 3; i++) {
            JSONObject r = all.getJSONObject(i);
            assertEquals(0, r.getIntValue("msgstatus"));
            if (r.getString("msgtitle").startsWith("A")) { a.add(r.getString("id")); msgA = r.getString("msgid"); }
            else { b = r.getString("id"); msgB = r.getString("msgid"); }
        }
        // The key also matches message content: "body"+u finds only B.
        assertEquals(Arrays.asList(b), col(rows(c.json("/inbox/list", "key", "body" + u)), "id"));

        // Status 1 marks the rows as read and stamps readtime. Setting status 0 later moves B back
        // to the unread filter.
        ok(c.json("/inbox/changeMsgStatus", "ids", a.get(0), "ids", b, "status", "1"));
        assertEquals(set(a.get(0), b), values(rows(c.json("/inbox/list", "key", u, "msgstatus", "1")), "id"));
        assertEquals(set(a.get(1)), values(rows(c.json("/inbox/list", "key", u, "msgstatus", "0")), "id"));
        assertTrue(query("select readtime from JCDP_MSG_RECEIVERS where id = ?", b).get(0).get("readtime") != null);
        ok(c.json("/inbox/changeMsgStatus", "ids", b, "status", "0"));
        assertEquals(set(a.get(1), b), values(rows(c.json("/inbox/list", "key", u, "msgstatus", "0")), "id"));

        String count = "select count(*) n from JCDP_MSG_CONTENT where id = ?";
        // Deleting one of A's two receiver rows leaves A's content in place.
        ok(c.json("/inbox/delete", "ids", a.get(0)));
        assertEquals(1L, ((Number) query(count, msgA).get(0).get("n")).longValue());
        // Deleting A's last receiver row removes A's content. B's content stays, because the
        // made-up receiver's row still refers to it.
        ok(c.json("/inbox/delete", "ids", a.get(1), "ids", b));
        assertEquals(0L, ((Number) query(count, msgA).get(0).get("n")).longValue());
        assertEquals(1L, ((Number) query(count, msgB).get(0).get("n")).longValue());
        assertEquals(0, rows(c.json("/inbox/list", "key", u)).size());
        // all receivers of a message deleted together: the message goes with them
        assertEquals("", ms.sendMessage(message("C" + u, "third", me, me)));
        JSONArray cs = rows(c.json("/inbox/list", "key", "C" + u));
        ok(c.json("/inbox/delete", "ids", cs.getJSONObject(0).getString("id"), "ids", cs.getJSONObject(1).getString("id")));
        assertEquals(0L, ((Number) query(count, cs.getJSONObject(0).getString("msgid")).get(0).get("n")).longValue());
        // B's remaining receiver row and its content are removed by hand, since no inbox of this
        // test can reach them.
        update("delete from JCDP_MSG_RECEIVERS where msgid = ?", msgB);
        update("delete from JCDP_MSG_CONTENT where id = ?", msgB);
    }

    /**
     * Creates a task in status s1 with one handler entry per argument, each with code "hc".
     * Returns the task id read back from the TaskInfo after createTask.
     */
    private static String task(TaskService ts, String title, String... handlers) throws Exception {
        TaskInfo t = new TaskInfo();
        t.setApplyerid(userId("admin"));
        t.setApplyercode("admin");
        t.setApplytitle(title);
        t.setApplylink("/x");
        t.setTaskstatus("s1");
        for (String h : handlers) t.addOper(h, "hc");
        assertEquals("", ts.createTask(t));
        return t.getTaskid();
    }

    @Test
    public void tasksToDoDoneAndApplies() throws Exception {
        Client c = admin();
        String me = userId("admin"), u = uid().substring(0, 10);
        TaskService ts = bean(TaskService.class);
        // T1 is handled by admin and a made-up user h2; T2 by admin alone. Admin is the applyer of
        // both.
        String t1 = task(ts, "T1" + u, me, "h2" + u), t2 = task(ts, "T2" + u, me);
        try {
            // type 0 asks for open work and type 1 for finished work. key u limits the results to
            // this run's titles.
            String[] todo = {"type", "0", "key", u}, done = {"type", "1", "key", u};
            assertEquals(set(t1, t2), values(rows(c.json("/task/tasklist", todo)), "id"));
            assertEquals(0, rows(c.json("/task/tasklist", done)).size());
            JSONArray open = rows(c.json("/task/applyList", todo));
            assertEquals(set(t1, t2), values(open, "id"));
            for (int i = 0; i < 2; i++) {
                JSONObject r = open.getJSONObject(i);
                // Each apply row lists its handlers: T1 has both admin and h2, T2 has admin only.
                assertEquals(r.getString("id").equals(t1) ? set(me, "h2" + u) : set(me), values(r.getJSONArray("users"), "taskuserid"));
            }

            // Finishing admin's own handler row moves T2 from to-do to done in tasklist. applyList
            // still shows T2 as open until finishTask runs.
            update("update JCDP_TASK_OPERLIST set isfinish = 1 where taskid = ? and taskuserid = ?", t2, me);
            assertEquals(Arrays.asList(t1), col(rows(c.json("/task/tasklist", todo)), "id"));
            assertEquals(Arrays.asList(t2), col(rows(c.json("/task/tasklist", done)), "id"));
            assertEquals("", ts.finishTask(t2));
            assertEquals(Arrays.asList(t1), col(rows(c.json("/task/applyList", todo)), "id"));
            assertEquals(Arrays.asList(t2), col(rows(c.json("/task/applyList", done)), "id"));

            // the next step goes to another handler: the applies show only the handlers of the current status
            TaskInfo next = new TaskInfo();
            next.setTaskid(t1);
            next.setTaskstatus("s2");
            next.addOper("h3" + u, "hc");
            assertEquals("", ts.updateTaskStatus(next));
            // T1 now has only h3 as handler, so admin's to-do list is empty.
            assertEquals(0, rows(c.json("/task/tasklist", todo)).size());
            JSONArray users = rows(c.json("/task/applyList", todo)).getJSONObject(0).getJSONArray("users");
            assertEquals(Arrays.asList("h3" + u), col(users, "taskuserid"));
        } finally {
            // Runs even when an assertion fails, so the task rows never outlive the test.
            update("delete from JCDP_TASK_OPERLIST where taskid in (?, ?)", t1, t2);
            update("delete from JCDP_TASK_LIST where id in (?, ?)", t1, t2);
        }
    }

    @Test
    public void feedbackStoresServesAndDeletesPictures() throws Exception {
        Client c = admin();
        String u = uid(), png = png();
        // Fields prefixed with "feedback." bind to the feedback, and deviceInfo[os] becomes a map
        // entry. pic1 and pic2 carry the Base64 image.
        ok(c.json("/feedback/feedback/save", "feedback.title", "Crash " + u, "feedback.content", "it broke",
                "feedback.deviceInfo[os]", "android", "pic1", png, "pic2", png));
        JSONArray fs = rows(c.json("/feedback/feedback/list", "key", u, "pageIndex", "1", "pageSize", "5"));
        assertEquals(1, fs.size());
        JSONObject f = fs.getJSONObject(0);
        assertEquals("admin", f.getString("usercode"));
        // deviceinfo is stored as JSON text holding the submitted map.
        assertEquals("android", JSON.parseObject(f.getString("deviceinfo")).getString("os"));
        JSONArray imgs = JSON.parseArray(f.getString("imgs"));
        assertEquals(2, imgs.size());
        List<File> files = new ArrayList<>();
        for (Object o : imgs) {
            // Each image URL ends in path= followed by the Base64 of the file's path under
            // src/main/webapp. Decoding it locates the stored file.
            String url = o.toString(), path = url.substring(url.indexOf("path=") + 5);
            File file = new File("src/main/webapp", new String(Base64.getDecoder().decode(path), "UTF-8"));
            assertTrue(file + " stored", file.isFile());
            files.add(file);
            // The served body starts with the PNG signature, whose first, non-text byte shows as
            // U+FFFD.
            assertTrue(c.get("/feedback/feedback/getPic?path=" + URLEncoder.encode(path, "UTF-8")).startsWith("\uFFFDPNG"));
        }
        // A path that leaves uploadFiles through ".." gets the not-found message instead of the
        // file.
        String out = Base64.getEncoder().encodeToString("uploadFiles/../WEB-INF/web.xml".getBytes("UTF-8"));
        assertTrue(c.get("/feedback/feedback/getPic?path=" + URLEncoder.encode(out, "UTF-8")).contains("未找到下载文件！"));

        ok(c.json("/feedback/feedback/delete", "ids", f.getString("id")));
        assertEquals(0, rows(c.json("/feedback/feedback/list", "key", u)).size());
        // Deleting the feedback also deletes its stored pictures from disk.
        for (File file : files) assertFalse(file + " removed", file.exists());
    }

    @Test
    public void iconsArePagedAndFiltered() throws Exception {
        Client c = admin();
        List<String> names = new ArrayList<>();
        // Names are kept without their extension, since the server reports icon names that way.
        for (String n : ICONS.list()) if (n.matches(".*(png|gif|jpg)")) names.add(n.substring(0, n.lastIndexOf('.')));
        List<String> seen = new ArrayList<>();
        // Fetches one page beyond the last full page. For example, 10 icons give (10+3)/4+1 = 4
        // pages of 4, and the last one is empty.
        for (int p = 1; p <= (names.size() + 3) / 4 + 1; p++) {
            JSONObject d = ok(c.json("/toolkit/icon/getIcon", "iconSize", "16", "pageIndex", "" + p, "pageSize", "4")).getJSONObject("data");
            assertEquals(names.size(), d.getIntValue("total"));
            assertTrue(d.getJSONArray("rows").size() <= 4);
            seen.addAll(col(d.getJSONArray("rows"), "name"));
        }
        // Equal counts show no icon appears twice across pages. Equal sets show none is missing.
        assertEquals(names.size(), seen.size());
        assertEquals(new HashSet<>(names), new HashSet<>(seen));

        Set<String> withA = new HashSet<>();
        for (String n : names) if (n.contains("a")) withA.add(n);
        // The server's "a" filter must return exactly the names containing a lowercase "a".
        JSONObject d = ok(c.json("/toolkit/icon/getIcon", "iconSize", "16", "pageIndex", "1", "pageSize", "100", "key", "a")).getJSONObject("data");
        assertEquals(withA.size(), d.getIntValue("total"));
        assertEquals(withA, values(d.getJSONArray("rows"), "name"));
    }

    @Test
    public void getFileServesUploadedAvatarsOnly() throws Exception {
        // A uniquely named avatar is copied into the upload folder so the anonymous client has a
        // real file to fetch.
        File dir = new File("src/main/webapp/uploadFiles/userAvatars"), f = new File(dir, uid() + ".png");
        dir.mkdirs();
        Files.copy(new File(ICONS, "user.png").toPath(), f.toPath());
        try {
            Client c = new Client();
            assertTrue(c.get("/index/getFile?type=avatars&url=" + f.getName()).startsWith("\uFFFDPNG"));
            assertEquals(200, c.status);
            // A url containing ".." is refused, even though it would lead back into the same
            // folder.
            refused(c.json("/index/getFile", "type", "avatars", "url", "../userAvatars/" + f.getName()), "未找到指定文件！");
            // An unknown type is refused rather than resolving the url under the webapp.
            refused(c.json("/index/getFile", "type", "x", "url", "/WEB-INF/web.xml"), "未找到指定文件！");
        } finally {
            f.delete();
        }
    }
}
