/*
 * Drives the admin web endpoints for action logs, sessions, modules, roles and organisations over
 * HTTP, as the admin or as newly created type-1 users. After each call it checks the JSON reply
 * and the database rows. Each test builds its rows under a fresh tag() name and filters lists by
 * that name, so rows left over from other tests do not match. Permissions go through permit, and a
 * user gets new rights only by signing in again. For that reason, each scope check logs in anew
 * after every permit.
 */
package com.talroto.jcdp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.*;

/** Jobs 4, 5, 9, 10, 11: action log and session lists, modules, roles, organisations. */
public class AdminPart1Test extends WebTestBase {

    /** Every controller whose actions a type-1 user is given here has a controller module (its action bits). */
    @BeforeClass
    public static void controllerModules() throws Exception {
        // Type 1 is the controller module kind in this query, and one is created only when no
        // controller module with that href exists. Repeated runs therefore add no duplicates, and
        // permit later finds the action items built under these controllers.
        Client admin = admin();
        for (String href : new String[]{"/log/log", "/log/session", "/role/role", "/user/org"})
            if (query("select id from JCDP_SYS_MODULE where moduletype = 1 and href = ?", href).isEmpty())
                module(admin, "root", "Ctl " + href, 1, href);
    }

    // ---------------------------------------------------------------- helpers

    private static String tag() {
        // Builds a short name from "t" plus the first ten characters of uid(). Tests use it both
        // as the row name and as the key filter on list calls.
        return "t" + uid().substring(0, 10);
    }

    private static Map<String, Object> row(String table, String id) throws Exception {
        // Returns null when no row has that id, so delete checks can simply assert null.
        List<Map<String, Object>> r = query("select * from " + table + " where id = ?", id);
        return r.isEmpty() ? null : r.get(0);
    }

    private static int num(Map<String, Object> row, String col) {
        // Casting to Number accepts whatever numeric type the driver returns for the column;
        // intValue then narrows it to an int.
        return ((Number) row.get(col)).intValue();
    }

    private static String idByName(String table, String name) throws Exception {
        // Takes the first match; it throws IndexOutOfBoundsException when the preceding save
        // created no row with that name.
        return (String) query("select id from " + table + " where name = ?", name).get(0).get("id");
    }

    private static String module(Client admin, String parent, String name, int type, String href) throws Exception {
        // A null href is sent as an empty string so the field is always present. Status and
        // display are both 1.
        ok(admin.json("/module/module/save", "parent_id", parent, "name", name, "moduletype", String.valueOf(type),
                "href", href == null ? "" : href, "status", "1", "display", "1"));
        // The id is looked up by name because the save reply is only checked with ok and not read
        // for an id.
        return idByName("JCDP_SYS_MODULE", name);
    }

    private static String org(Client admin, String parent, String name, int orgtype) throws Exception {
        ok(admin.json("/user/org/save", "parent_id", parent, "name", name, "orgtype", String.valueOf(orgtype), "status", "1"));
        return idByName("JCDP_SYS_ORG", name);
    }

    /** savePermission: the module bits of the actions, and op value op (0 = none) on each. */
    private static void permit(Client admin, String roleId, int op, String... paths) throws Exception {
        // Builds alternating key/value strings: roleids first, then one actionValue pair for each
        // type-4 action item under each path, then one opJson. For example, permit(admin, r, 2,
        // "/log/log/list") sends roleids=r, one actionValue per matching item, and
        // opJson=[{"action":"/log/log/list","value":2}].
        List<String> kv = new ArrayList<>(Arrays.asList("roleids", roleId));
        JSONArray ops = new JSONArray();
        for (String p : paths) {
            for (Map<String, Object> m : query("select actionvalue from JCDP_SYS_MODULE where moduletype = 4 and href = ?", p)) {
                kv.add("actionValue");
                kv.add(String.valueOf(m.get("actionvalue")));
            }
            // With op 0 the action bits are still granted, but opJson stays the empty array, so no
            // path gets a data scope.
            if (op > 0) ops.add(new JSONObject().fluentPut("action", p).fluentPut("value", op));
        }
        kv.add("opJson");
        kv.add(ops.toString());
        // actionValue repeats as a key, so the request carries it as a multi-valued parameter.
        ok(admin.json("/role/role/savePermission", kv.toArray(new String[0])));
    }

    /** A new role of admin's, with a new type-1 user (password pw, in org orgId) put in it by the role action. */
    private static String[] member(Client admin, String name, String orgId) throws Exception {
        // The role is saved by admin, so admin is its creator; job10 relies on this when it
        // expects loginname admin.
        ok(admin.json("/role/role/save", "name", name, "status", "1"));
        String roleId = idByName("JCDP_SYS_ROLE", name);
        String userId = createUser(name, "pw", 1, orgId);
        // The user is added through the role endpoint rather than a direct insert, so that path is
        // exercised too.
        ok(admin.json("/role/role/selectUsersToRole", "roleid", roleId, "userids", userId));
        return new String[]{roleId, userId};
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void job4ActionLogList() throws Exception {
        Client admin = admin();
        String name = tag();
        ok(admin.json("/role/role/save", "name", name, "status", "1"));
        // Filtering by admin's own session id limits the log to this session's actions, among them
        // the role save just made.
        JSONArray logs = rows(admin.json("/log/log/list", "key", sessionId(admin), "pageIndex", "1", "pageSize", "50"));
        assertTrue(logs.toString(), values(logs, "remark").contains("ID:" + idByName("JCDP_SYS_ROLE", name)));
        // Set equality proves that every listed row belongs to admin, not merely that one row
        // does.
        assertEquals(set("admin"), values(logs, "loginname"));
    }

    @Test
    public void job5SessionListAndOffineUser() throws Exception {
        Client admin = admin();
        String name = tag();
        String userId = createUser(name, "pw", 1, TOP_ORG);
        Client user = login(name, "pw");
        // The unique name as key leaves exactly one session row, the one from the login just
        // above.
        JSONArray sessions = rows(admin.json("/log/session/list", "key", name, "pageIndex", "1", "pageSize", "10"));
        assertEquals(1, sessions.size());
        assertEquals(userId, sessions.getJSONObject(0).getString("userid"));

        // Forces the user's session offline by its session id. The user's next call gets code 401
        // and the row gets sessionstate 0 with an invalidtime, while admin's session keeps
        // working.
        ok(admin.json("/log/session/offineUser", "ids", sessions.getJSONObject(0).getString("sessionid")));
        assertEquals("401", user.json("/chat/chat/checkSession").getString("code"));
        Map<String, Object> r = query("select * from JCDP_SYS_SESSION where userid = ?", userId).get(0);
        assertEquals(0, num(r, "sessionstate"));
        assertNotNull(r.get("invalidtime"));
        assertTrue(admin.json("/chat/chat/checkSession").getBooleanValue("success"));
    }

    @Test
    public void job9Modules() throws Exception {
        Client admin = admin();
        String name = tag();
        String id = module(admin, "root", name, 0, null);
        String child = module(admin, id, name + "c", 0, null);
        // getModuleList returns a flat array that includes root itself, not only the new nodes.
        JSONArray tree = JSON.parseArray(admin.get("/module/module/getModuleList"));
        assertTrue(values(tree, "id").containsAll(set("root", id, child)));
        // pid returns direct children only, so the result is {child} and not id.
        JSONArray byPid = rows(admin.json("/module/module/list", "pid", id, "pageIndex", "1", "pageSize", "10"));
        assertEquals(set(child), values(byPid, "id"));
        // The cascade filter "|root|" covers every module under root. The key is sent lower-cased
        // and must still match both names.
        JSONArray byCascade = rows(admin.json("/module/module/list", "iscascade", "true", "cascade_id", "|root|",
                "key", name.toLowerCase(), "pageIndex", "1", "pageSize", "10"));
        assertEquals(set(id, child), values(byCascade, "id"));

        JSONObject controllers = ok(admin.json("/module/module/controllerList")).getJSONObject("data");
        assertTrue(values(controllers.getJSONArray("rows"), "href").containsAll(set("/module/module", "/role/role", "/user/org")));
        // The action tree of a controller path lists its action hrefs, here at least index and
        // list of /log/log.
        JSONArray actions = JSON.parseArray(admin.get("/module/module/getCActionTreeJson?path=/log/log"));
        assertTrue(values(actions, "href").containsAll(set("/log/log/index", "/log/log/list")));

        // Deleting the parent also removes its child row.
        ok(admin.json("/module/module/delete", "ids", id));
        assertNull(row("JCDP_SYS_MODULE", id));
        assertNull(row("JCDP_SYS_MODULE", child));
    }

    @Test
    public void job10Roles() throws Exception {
        Client admin = admin();
        String name = tag();
        String[] ru = member(admin, name, TOP_ORG);
        // The unique key leaves one role, and loginname reports its creator, admin.
        JSONArray list = rows(admin.json("/role/role/list", "key", name, "pageIndex", "1", "pageSize", "10"));
        assertEquals(set(ru[0]), values(list, "id"));
        assertEquals("admin", list.getJSONObject(0).getString("loginname"));

        ok(admin.json("/role/role/save", "id", ru[0], "name", name + "x", "status", "1"));
        // action 0 sets the role's status to 0.
        ok(admin.json("/role/role/changeStatus", "ids", ru[0], "action", "0"));
        Map<String, Object> r = row("JCDP_SYS_ROLE", ru[0]);
        assertEquals(name + "x", r.get("name"));
        assertEquals(0, num(r, "status"));

        // Granting a permission first gives the role a JCDP_SYS_ROLE_MODULE row, so the delete
        // below must clear that table as well as the user links.
        permit(admin, ru[0], 1, "/log/log/list");
        ok(admin.json("/role/role/delete", "ids", ru[0]));
        assertNull(row("JCDP_SYS_ROLE", ru[0]));
        assertTrue(query("select id from JCDP_SYS_USER_ROLE where roleid = ?", ru[0]).isEmpty());
        assertTrue(query("select id from JCDP_SYS_ROLE_MODULE where roleid = ?", ru[0]).isEmpty());
    }

    @Test
    public void job11Organisations() throws Exception {
        Client admin = admin();
        String name = tag();
        String a = org(admin, TOP_ORG, name, 3);
        String b = org(admin, a, name + "b", 3);
        JSONArray data = JSON.parseArray(admin.get("/user/org/getOrgData"));
        assertTrue(values(data, "id").containsAll(set("root", TOP_ORG, a, b)));
        // pid TOP_ORG with the key returns only a, because b sits one level deeper.
        assertEquals(set(a), values(rows(admin.json("/user/org/list", "pid", TOP_ORG, "key", name,
                "pageIndex", "1", "pageSize", "10")), "id"));
        // getOrgTree returns the chain from TOP_ORG down to b in order; col keeps that order, so
        // it is compared as a list.
        JSONArray path = ok(admin.json("/user/org/getOrgTree", "orgid", b)).getJSONArray("data");
        assertEquals(Arrays.asList(TOP_ORG, a, b), col(path, "id"));
        // Deleting a removes its descendant b too.
        ok(admin.json("/user/org/delete", "ids", a));
        assertNull(row("JCDP_SYS_ORG", a));
        assertNull(row("JCDP_SYS_ORG", b));
    }

    // ---------------------------------------------------------------- modules

    @Test
    public void moduleTreeKeepsCascadeLeafAndActionValueOnSaveMoveAndDelete() throws Exception {
        Client admin = admin();
        String n = tag();
        String a = module(admin, "root", n + "a", 0, null);
        String b = module(admin, a, n + "b", 0, null);
        String c = module(admin, b, n + "c", 0, null);
        String d = module(admin, "root", n + "d", 0, null);
        Map<String, Object> mb = row("JCDP_SYS_MODULE", b);
        // cascade_id is the pipe-delimited chain of ancestor ids ending in the node's own id, e.g.
        // "|root|a|b|".
        assertEquals("|root|" + a + "|" + b + "|", mb.get("cascade_id"));
        assertEquals(0, num(row("JCDP_SYS_MODULE", a), "is_leaf"));
        assertEquals(0, num(mb, "is_leaf"));
        assertEquals(1, num(row("JCDP_SYS_MODULE", c), "is_leaf"));
        // A child item gets a larger action value than its parent.
        assertTrue(num(row("JCDP_SYS_MODULE", c), "actionvalue") > num(mb, "actionvalue"));

        // move b (with its child c) under d; the form carries no is_leaf
        ok(admin.json("/module/module/save", "id", b, "parent_id", d, "name", n + "b2", "moduletype", "0", "status", "1"));
        Map<String, Object> moved = row("JCDP_SYS_MODULE", b);
        // Moving b rewrites its cascade path to the new parent d. The rename is applied and its
        // action value is kept.
        assertEquals("|root|" + d + "|" + b + "|", moved.get("cascade_id"));
        assertEquals(n + "b2", moved.get("name"));
        // b keeps is_leaf 0 because it still has c, even though the form sent no is_leaf.
        assertEquals(0, num(moved, "is_leaf"));
        assertEquals(num(mb, "actionvalue"), num(moved, "actionvalue"));
        // The descendant c has its path rewritten through d as well.
        assertEquals("|root|" + d + "|" + b + "|" + c + "|", row("JCDP_SYS_MODULE", c).get("cascade_id"));
        // a lost its only child and becomes a leaf; d gained one and stops being a leaf.
        assertEquals(1, num(row("JCDP_SYS_MODULE", a), "is_leaf"));
        assertEquals(0, num(row("JCDP_SYS_MODULE", d), "is_leaf"));

        ok(admin.json("/module/module/delete", "ids", b));
        // Deleting b (and c under it) leaves d childless, so d is a leaf again.
        assertEquals(1, num(row("JCDP_SYS_MODULE", d), "is_leaf"));
        // Cleans up two ids in one call by repeating the ids key.
        ok(admin.json("/module/module/delete", "ids", a, "ids", d));
    }

    @Test
    public void controllerModuleAndUpdateAllModuleBuildItemsFromTheRegistry() throws Exception {
        Client admin = admin();
        String n = tag();
        String top = module(admin, "root", n, 0, null);
        String ctl = module(admin, top, n + "ctl", 1, "/dict/category");
        // This href names no controller, so the module rebuild below is expected to drop this
        // module.
        String gone = module(admin, top, n + "gone", 1, "/no/such" + n);
        // Saving a controller module creates items under it, so it is not a leaf.
        assertEquals(0, num(row("JCDP_SYS_MODULE", ctl), "is_leaf"));
        // Selects every descendant of ctl except ctl itself. The fixed order lets the before and
        // after lists be compared row by row.
        String items = "select id, moduletype, href, actionvalue, icon_name from JCDP_SYS_MODULE where cascade_id like ? and id <> ? order by moduletype, href, actionvalue";
        String like = "|root|" + top + "|" + ctl + "|%";
        List<Map<String, Object>> before = query(items, like, ctl);
        Map<Integer, Integer> pageData = new HashMap<>();
        List<String> built = new ArrayList<>();
        Set<Object> actionBits = new HashSet<>();
        for (Map<String, Object> m : before) {
            int type = num(m, "moduletype");
            // Types below 4 are the page (2) and data (3) items; their action values are kept by
            // type so they can be compared after the rebuild.
            if (type < 4) pageData.put(type, num(m, "actionvalue"));
            if (type == 4) actionBits.add(m.get("actionvalue"));
            // Each item is summarised as "type href [value for type 5] icon". For example, a
            // type-5 item under /dict/category/list with value 1 gives "5 /dict/category/list 1
            // textfield_key.png".
            built.add(type + " " + m.get("href") + (type == 5 ? " " + m.get("actionvalue") : "") + " " + m.get("icon_name"));
        }
        // Expects one page item, one data item, four action items and two type-5 items with values
        // 1 and 2 for list.
        assertEquals(Arrays.asList("2 null page.png", "3 null database.png", "4 /dict/category/delete menu_item.png",
                "4 /dict/category/index menu_item.png", "4 /dict/category/list menu_item.png",
                "4 /dict/category/save menu_item.png", "5 /dict/category/list 1 textfield_key.png",
                "5 /dict/category/list 2 textfield_key.png"), built);
        // Four distinct values for four actions means each action item has its own bit.
        assertEquals(4, actionBits.size());

        ok(admin.json("/module/module/updateAllModule"));
        assertNull(row("JCDP_SYS_MODULE", gone));
        List<Map<String, Object>> after = query(items, like, ctl);
        assertEquals(before.size(), after.size());
        for (int i = 0; i < after.size(); i++) {
            Map<String, Object> m = after.get(i);
            // A new id in every position shows the items were recreated, while hrefs and the page
            // and data action values stay the same.
            assertNotEquals(before.get(i).get("id"), m.get("id"));
            assertEquals(before.get(i).get("href"), m.get("href"));
            if (num(m, "moduletype") < 4) assertEquals(pageData.get(num(m, "moduletype")), m.get("actionvalue"));
        }

        // a module edited into a controller module has no page and data items yet: the rebuild gives them action values
        String edited = module(admin, top, n + "ed", 0, null);
        ok(admin.json("/module/module/save", "id", edited, "parent_id", top, "name", n + "ed", "moduletype", "1", "href", "/dict/category", "status", "1"));
        ok(admin.json("/module/module/updateAllModule"));
        // After the rebuild, the edited module has exactly two items, its page and data items,
        // each with a positive action value.
        List<Map<String, Object>> pageAndData = query("select actionvalue from JCDP_SYS_MODULE where parent_id = ?", edited);
        assertEquals(2, pageAndData.size());
        for (Map<String, Object> m : pageAndData) assertTrue(num(m, "actionvalue") > 0);
    }

    // ---------------------------------------------------------------- roles

    @Test
    public void typeOneUserEditsAndDeletesOnlyItsOwnRoles() throws Exception {
        Client admin = admin();
        String n = tag();
        String[] ru = member(admin, n, TOP_ORG);
        // Grants op 1 on the save, delete and list actions of roles.
        permit(admin, ru[0], 1, "/role/role/save", "/role/role/delete", "/role/role/list");
        Client user = login(n, "pw");

        // Editing the admin-created role is refused with the given message, and its name stays
        // unchanged.
        refused(user.json("/role/role/save", "id", ru[0], "name", n + "x", "status", "1"), "您不能编辑他人创建的角色！");
        assertEquals(n, row("JCDP_SYS_ROLE", ru[0]).get("name"));

        ok(user.json("/role/role/save", "name", n + "own", "status", "1"));
        String own = idByName("JCDP_SYS_ROLE", n + "own");
        // The user's own new role records the user as creator.
        assertEquals(ru[1], row("JCDP_SYS_ROLE", own).get("creater_id"));
        ok(user.json("/role/role/save", "id", own, "name", n + "own2", "status", "1"));
        assertEquals(n + "own2", row("JCDP_SYS_ROLE", own).get("name"));
        // The key n also matches the admin's role named n, yet only the user's own role is listed.
        assertEquals(set(own), values(rows(user.json("/role/role/list", "key", n, "pageIndex", "1", "pageSize", "10")), "id"));

        // A delete that mixes a foreign role with an own one fails as a whole. The message names
        // the foreign role, and neither row is removed.
        JSONObject notDeleted = user.json("/role/role/delete", "ids", ru[0], "ids", own);
        assertFalse(notDeleted.getBooleanValue("success"));
        assertTrue(notDeleted.getString("message").contains(n));
        assertNotNull(row("JCDP_SYS_ROLE", ru[0]));
        assertNotNull(row("JCDP_SYS_ROLE", own));
        ok(user.json("/role/role/delete", "ids", own));
        assertNull(row("JCDP_SYS_ROLE", own));
    }

    @Test
    public void savedPermissionComesBackAndReachesTheMemberAtNextSignIn() throws Exception {
        Client admin = admin();
        String n = tag();
        String[] ru = member(admin, n, TOP_ORG);
        Client before = login(n, "pw");
        // Without any permission, the list action answers with code 401.
        assertEquals("401", before.json("/log/log/list").getString("code"));

        permit(admin, ru[0], 1, "/log/log/list");
        // The stored role value is a bitmask with one bit set per action value, written in base
        // 36. For example, an action value of 5 gives 2^5 = 32, stored as "w".
        BigInteger expected = BigInteger.ZERO;
        for (Map<String, Object> m : query("select actionvalue from JCDP_SYS_MODULE where moduletype = 4 and href = '/log/log/list'"))
            expected = expected.setBit(num(m, "actionvalue"));
        assertEquals(expected.toString(36), query("select actionvalue from JCDP_SYS_ROLE_MODULE where roleid = ?", ru[0]).get(0).get("actionvalue"));

        JSONArray tree = JSON.parseArray(admin.get("/role/role/getPermissionList?roleids=" + ru[0]));
        Set<String> checked = new HashSet<>();
        for (int i = 0; i < tree.size(); i++) {
            JSONObject node = tree.getJSONObject(i);
            // Collects the checked nodes under /log/log/ as "type href value" so single grants can
            // be looked up.
            if (node.getBooleanValue("checked") && node.getString("href") != null && node.getString("href").startsWith("/log/log/"))
                checked.add(node.getString("moduletype") + " " + node.getString("href") + " " + node.getString("actionvalue"));
        }
        // op 1 checks the type-5 item with value 1 but not the one with value 4.
        assertTrue(checked.toString(), checked.contains("5 /log/log/list 1"));
        assertFalse(checked.toString(), checked.contains("5 /log/log/list 4"));
        for (Map<String, Object> m : query("select actionvalue from JCDP_SYS_MODULE where moduletype = 4 and href = '/log/log/list'"))
            assertTrue(checked.toString(), checked.contains("4 /log/log/list " + m.get("actionvalue")));
        // Only list was granted, so nothing for index is checked.
        assertFalse(checked.toString().contains("/log/log/index"));

        // The session that signed in before the grant still gets 401. Only a new sign-in picks up
        // the permission.
        assertEquals("401", before.json("/log/log/list").getString("code"));
        ok(login(n, "pw").json("/log/log/list", "pageIndex", "1", "pageSize", "5"));
    }

    @Test
    public void usersAreAddedToAndRemovedFromARole() throws Exception {
        Client admin = admin();
        String n = tag();
        String unit = org(admin, TOP_ORG, n, 2);
        ok(admin.json("/role/role/save", "name", n, "status", "1"));
        String role = idByName("JCDP_SYS_ROLE", n);
        String u1 = createUser(n + "1", "pw", 1, unit);
        String u2 = createUser(n + "2", "pw", 1, unit);

        // pid unit lists both users, who are not yet in the role, each with an orgs array whose
        // first entry is unit.
        JSONArray byOrg = rows(admin.json("/role/role/getNoRoleUserList", "roleid", role, "pid", unit, "pageIndex", "1", "pageSize", "10"));
        assertEquals(set(u1, u2), values(byOrg, "id"));
        assertEquals(unit, byOrg.getJSONObject(0).getJSONArray("orgs").getJSONObject(0).getString("id"));
        ok(admin.json("/role/role/selectUsersToRole", "roleid", role, "userids", u1, "userids", u2));
        JSONArray members = rows(admin.json("/role/role/getRoleUsers", "roleid", role, "pageIndex", "1", "pageSize", "10"));
        assertEquals(set(u1, u2), values(members, "userid"));
        // Once both are members, the cascade search under unit finds no user outside the role.
        assertTrue(rows(admin.json("/role/role/getNoRoleUserList", "roleid", role, "iscascade", "true",
                "cascade_id", row("JCDP_SYS_ORG", unit).get("cascade_id").toString(), "key", n)).isEmpty());

        // urid is the id of the user-role row, so updateRoleUsersRoleType changes roletype on that
        // row only.
        String urid = members.getJSONObject(0).getString("urid");
        ok(admin.json("/role/role/updateRoleUsersRoleType", "urids", urid, "rolepermissiontype", "1"));
        assertEquals(1, num(row("JCDP_SYS_USER_ROLE", urid), "roletype"));

        // Removing u1 leaves u2 as the only member and lists u1 as a non-member again.
        ok(admin.json("/role/role/cancelUsersFromRole", "roleid", role, "userids", u1));
        assertEquals(set(u2), values(rows(admin.json("/role/role/getRoleUsers", "roleid", role, "key", n)), "userid"));
        assertEquals(set(u1), values(rows(admin.json("/role/role/getNoRoleUserList", "roleid", role, "pid", unit, "key", n)), "id"));
    }

    // ---------------------------------------------------------------- organisations

    @Test
    public void orgListsFollowTheUsersScope() throws Exception {
        Client admin = admin();
        String n = tag();
        String unit = org(admin, TOP_ORG, n + "u", 2);
        String dept = org(admin, unit, n + "d", 3);
        String team = org(admin, dept, n + "t", 3);
        // The user sits in dept, under unit (orgtype 2), with team below dept.
        String[] ru = member(admin, n, dept);
        // For op 1, getListAll gives dept and team. For op 2 it gives the whole unit tree, while
        // list without pid gives only dept. For op 4 both give everything, and TOP_ORG appears
        // too.
        String[][] expected = {   // op -> getListAll (tagged ids), list without pid (tagged ids)
                {"1", dept, team}, {"2", unit + "," + dept + "," + team, dept}, {"4", unit + "," + dept + "," + team, unit + "," + dept + "," + team}};
        for (String[] e : expected) {
            permit(admin, ru[0], Integer.parseInt(e[0]), "/user/org/getListAll", "/user/org/list");
            // Logs in again in each round because a grant reaches a user only at the next sign-in.
            Client user = login(n, "pw");
            JSONArray all = JSON.parseArray(user.get("/user/org/getListAll"));
            Set<String> ids = values(all, "id");
            assertTrue(ids.contains("root"));
            assertEquals(e[0], "4".equals(e[0]), ids.contains(TOP_ORG));
            // Keeps only this test's three orgs, so orgs from other tests do not upset the
            // comparison.
            ids.retainAll(set(unit, dept, team));
            assertEquals(e[0], set(e[1].split(",")), ids);
            JSONArray list = rows(user.json("/user/org/list", "key", n, "pageIndex", "1", "pageSize", "10"));
            assertEquals(e[0], set(e[2].split(",")), values(list, "id"));
            JSONArray byPid = rows(user.json("/user/org/list", "pid", TOP_ORG, "key", n, "pageIndex", "1", "pageSize", "10"));
            // list by pid TOP_ORG shows unit for every op except 1.
            assertEquals(e[0], !"1".equals(e[0]), values(byPid, "id").contains(unit));
        }
    }

    @Test
    public void orgMoveAndDeleteKeepCascadeAndLeaf() throws Exception {
        Client admin = admin();
        String n = tag();
        String a = org(admin, TOP_ORG, n + "a", 3);
        String b = org(admin, a, n + "b", 3);
        String c = org(admin, b, n + "c", 3);
        String d = org(admin, TOP_ORG, n + "d", 3);
        // The shared cascade prefix of every org created directly under TOP_ORG.
        String topCasc = "|root|" + TOP_ORG + "|";
        assertEquals(0, num(row("JCDP_SYS_ORG", a), "is_leaf"));
        assertEquals(1, num(row("JCDP_SYS_ORG", c), "is_leaf"));

        // Moving b under d rewrites the paths of b and c and updates the leaf flags of a and d.
        ok(admin.json("/user/org/save", "id", b, "parent_id", d, "name", n + "b2", "orgtype", "3", "status", "1"));
        Map<String, Object> moved = row("JCDP_SYS_ORG", b);
        assertEquals(topCasc + d + "|" + b + "|", moved.get("cascade_id"));
        assertEquals(0, num(moved, "is_leaf"));
        assertEquals(topCasc + d + "|" + b + "|" + c + "|", row("JCDP_SYS_ORG", c).get("cascade_id"));
        assertEquals(1, num(row("JCDP_SYS_ORG", a), "is_leaf"));
        assertEquals(0, num(row("JCDP_SYS_ORG", d), "is_leaf"));

        ok(admin.json("/user/org/delete", "ids", b));
        assertEquals(1, num(row("JCDP_SYS_ORG", d), "is_leaf"));
        ok(admin.json("/user/org/delete", "ids", a, "ids", d));
        // TOP_ORG must still not be marked a leaf after both of its children made here are
        // deleted.
        assertEquals(0, num(row("JCDP_SYS_ORG", TOP_ORG), "is_leaf"));
    }

    // ---------------------------------------------------------------- logs and sessions

    @Test
    public void logAndSessionListsFollowTheUsersScope() throws Exception {
        Client admin = admin();
        String n = tag();
        String unit = org(admin, TOP_ORG, n + "u", 2);
        String dept = org(admin, unit, n + "d", 3);
        String[] ru = member(admin, n + "a", dept);
        // b belongs to unit and c to TOP_ORG, each one level wider than user a in dept.
        String b = createUser(n + "b", "pw", 1, unit);
        String c = createUser(n + "c", "pw", 1, TOP_ORG);
        // These logins give b and c session rows; a's session comes from the login inside the
        // loop.
        login(n + "b", "pw");
        login(n + "c", "pw");
        // Inserts one log row per user directly, with sessionid "s" plus the name, so the log list
        // has a row for each scope to show.
        for (String[] u : new String[][]{{ru[1], n + "a"}, {b, n + "b"}, {c, n + "c"}})
            update("insert into JCDP_SYS_LOG (id, userid, loginname, username, sessionid, actionurl, createtime) values (?,?,?,?,?,'/x',now())",
                    uid(), u[0], u[1], u[1], "s" + u[1]);
        // op 1 shows only a; op 2 adds b from a's unit; op 4 adds c from TOP_ORG. The same holds
        // for both the log list and the session list.
        String[][] expected = {{"1", n + "a"}, {"2", n + "a," + n + "b"}, {"4", n + "a," + n + "b," + n + "c"}};
        for (String[] e : expected) {
            permit(admin, ru[0], Integer.parseInt(e[0]), "/log/log/list", "/log/session/list");
            Client user = login(n + "a", "pw");
            assertEquals(e[0], set(e[1].split(",")), values(rows(user.json("/log/log/list", "key", n, "pageIndex", "1", "pageSize", "20")), "loginname"));
            assertEquals(e[0], set(e[1].split(",")), values(rows(user.json("/log/session/list", "key", n, "pageIndex", "1", "pageSize", "20")), "loginname"));
        }
        // op 0 grants the actions with no scope, and both lists are then refused with the
        // no-permission message.
        permit(admin, ru[0], 0, "/log/log/list", "/log/session/list");
        Client none = login(n + "a", "pw");
        for (String path : new String[]{"/log/log/list", "/log/session/list"})
            refused(none.json(path, "key", n), "没有配置权限！请联系管理员。");
    }
}
