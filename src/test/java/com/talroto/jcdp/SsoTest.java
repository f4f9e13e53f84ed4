/*
 * Runs a local directory HTTP server from an XML data file for the whole class. It then checks
 * single sign-on through the web app, and SsoCore's lookups of users, organisations, permissions
 * and pages against that data. The sign-on test reads the resulting UserInfo straight from the
 * app's session registry, using the client's session id. The other tests call SsoCore directly and
 * compare lists with asList, so they also fix the order in which results come back.
 */
package com.talroto.jcdp;

import com.sun.net.httpserver.HttpServer;
import com.talroto.jcdp.conf.global.SessionContext;
import com.talroto.jcdp.ens.BusinessType;
import com.talroto.jcdp.ens.EnsUserInfo;
import com.talroto.jcdp.ens.PermissionInfo;
import com.talroto.jcdp.ens.SPermissionInfo;
import com.talroto.jcdp.ens.SsoCore;
import com.talroto.jcdp.web.model.user.OrgInfo;
import com.talroto.jcdp.web.model.user.UserInfo;
import ens.EnsDirectory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

/** Job 26: single sign-on through /ssoCore/ssoMainForm and SsoCore's directory calls, against the ENS stand-in. */
public class SsoTest extends WebTestBase {
    /**
     * Started once before any test in the class and stopped after all of them, so every SsoCore
     * call in these tests reaches the same data.
     */
    private static HttpServer directory;

    @BeforeClass
    public static void startDirectory() throws Exception {
        directory = EnsDirectory.start(18090, "stubs/src/main/java/ens/ens-data.xml");
    }

    @AfterClass
    public static void stopDirectory() {
        // stop(0) closes the server at once, without waiting for exchanges still in progress.
        directory.stop(0);
    }

    @Test
    public void validKeySignsTheDirectoryUserInAndWrongKeyGoesToEnsLogin() throws Exception {
        Client c = new Client();
        // A matching user code and key sign the user in and redirect to refer. The session's
        // UserInfo must then hold that user's name, code, type, default org and rights.
        c.get("/ssoCore/ssoMainForm?refer=/index/index&uc=zhangsan&pk=zs-7f3a9c&lk=lk1");
        assertEquals(302, c.status);
        assertTrue(c.location, c.location.endsWith("/index/index"));
        UserInfo user = (UserInfo) SessionContext.getSession(sessionId(c)).getAttribute("userInfo");
        assertEquals("张三", user.getUserName());
        assertEquals("zhangsan", user.getUserCode());
        assertEquals(1, user.getUserType().intValue());
        assertEquals("001001001", user.getDefaultOrgInfo().getId());
        assertEquals("开发组", user.getDefaultOrgInfo().getName());
        // The action value is a bit set with bits 3, 5 and 7 set, which is 8 + 32 + 128 = 168.
        assertEquals(BigInteger.ZERO.setBit(3).setBit(5).setBit(7), user.getActionValue());
        assertEquals(Integer.valueOf(5), user.getOpValue().get("/log/log/list"));
        assertTrue(c.json("/chat/chat/checkSession").getBooleanValue("success"));
        // An absolute refer to another host is not followed: the redirect still ends in
        // /index/index.
        c.get("/ssoCore/ssoMainForm?refer=http://example.org/&uc=zhangsan&pk=zs-7f3a9c&lk=lk1");
        assertTrue(c.location, c.location.endsWith("/index/index"));

        // The expected login URL is read from SsoCore's own settings rather than written into the
        // test.
        String login = SsoCore.getProperties().getProperty("ens.login.url");
        // Two failing cases, a different pk value and no key at all. Both must redirect to the
        // login URL with the refer URL-encoded and app=JCDP, and must leave the new client without
        // a session.
        for (String key : new String[] {"&pk=ls-91c2d4&lk=lk1", ""}) {
            Client other = new Client();
            other.get("/ssoCore/ssoMainForm?refer=/index/index&uc=zhangsan" + key);
            assertEquals(302, other.status);
            assertEquals(login + "?url=%2Findex%2Findex&app=JCDP", other.location);
            assertEquals("401", other.json("/chat/chat/checkSession").getString("code"));
        }
    }

    @Test
    public void settingsStayReadableWhileAnotherInstanceLoadsThem() throws Exception {
        // Builds SsoCore 2000 times on another thread while this thread keeps reading a setting
        // through the static getProperties(). That setting must never come back null while the
        // loader runs.
        Thread loader = new Thread(() -> { for (int i = 0; i < 2000; i++) new SsoCore(); });
        loader.start();
        try {
            while (loader.isAlive()) assertNotNull(SsoCore.getProperties().getProperty("ens.login.url"));
        } finally {
            // Joining in finally lets the loader finish even when an assertion fails first, so it
            // cannot still be running during the next test.
            loader.join();
        }
    }

    @Test
    public void directoryUsers() {
        SsoCore sso = new SsoCore();
        EnsUserInfo lisi = sso.getEnsUserInfoByUserCode("lisi");
        assertEquals("李四", lisi.getUserName());
        assertEquals("会计组", lisi.getOrgName());
        // An empty filter returns every directory user in this order. A user code returns just
        // that user, with its default org filled in.
        assertEquals(asList("zhangsan", "lisi", "wangwu"), userCodes(sso.getALLUserList("")));
        List<UserInfo> found = sso.getALLUserList("lisi");
        assertEquals(asList("lisi"), userCodes(found));
        assertEquals("001002001", found.get(0).getDefaultOrgInfo().getId());
    }

    @Test
    public void directoryOrganisations() {
        SsoCore sso = new SsoCore();
        // Org ids grow by three digits per level, as the parent id and cascade id checked below
        // show: 001001 has parent 001. getLeavesOrgList returns the given org itself as well as
        // its child.
        assertEquals(asList("001001001", "001002001"), orgIds(sso.getOrgList()));
        assertEquals(asList("001001", "001002"), orgIds(sso.getOrgList("001")));
        assertEquals(asList("001002", "001002001"), orgIds(sso.getLeavesOrgList("001002")));
        assertEquals(asList("001002"), orgIds(sso.getOrgListByName("财务")));
        OrgInfo org = sso.getOrgByOrgCode("001001");
        assertEquals("信息部", org.getName());
        assertEquals("IT", org.getCode());
        assertEquals("001", org.getParent_id());
        // The cascade id lists the codes from the top down to this org, each between bars.
        assertEquals("|001|001001|", org.getCascade_id());
    }

    @Test
    public void directoryPermissions() {
        SsoCore sso = new SsoCore();
        // Called with a user code; the two permissions come back in a fixed order, and each
        // carries its list of pages.
        List<SPermissionInfo> own = sso.getPermissionByUserID("zhangsan");
        assertEquals(2, own.size());
        assertEquals("LOG_VIEW", own.get(0).getPermissionCode());
        assertEquals("SYS", own.get(0).getTypeCode());
        assertEquals("P_3:P_3_4_|P_3_1_", own.get(0).getExtendSet());
        assertEquals("log/session/list", own.get(0).getPageInfoList().get(1).getPath());
        assertEquals("DICT_EDIT", own.get(1).getPermissionCode());
        // A user with no permissions yields an empty list, so isEmpty() is called without a null
        // check.
        assertTrue(sso.getPermissionByUserID("wangwu").isEmpty());

        List<BusinessType> types = sso.getBusinessTypeList();
        assertEquals(1, types.size());
        PermissionInfo log = types.get(0).getPermissionInfoList().get(0);
        // The page field holds page ids joined by a comma.
        assertEquals("P_3,P_5", log.getPage());
        assertEquals("5", log.getExtendSetList().get(0).getValue());
        assertEquals("全部", log.getExtendSetList().get(0).getExtitemList().get(1).getText());
        assertEquals("DICT_EDIT", types.get(0).getPermissionInfoList().get(1).getCode());
    }

    @Test
    public void directoryPages() {
        SsoCore sso = new SsoCore();
        assertEquals(3, sso.getPageList().size());
        assertEquals("dict/dict/list", sso.getPageList().get(2).getPath());
        assertEquals(Integer.valueOf(5), sso.getActionValue("/log/session/list"));
        // An unknown path yields 0 rather than null.
        assertEquals(Integer.valueOf(0), sso.getActionValue("/no/such/page"));
    }

    @Test
    public void directoryUsersByPermission() {
        SsoCore sso = new SsoCore();
        List<UserInfo> byCode = sso.getUserListByPerssionCode("LOG_VIEW", "001002");
        // Filtering by org 001002 still finds lisi, whose default org is 001002001 below it, so
        // the org filter covers that org's subtree.
        assertEquals(asList("lisi"), userCodes(byCode));
        assertEquals("会计组", byCode.get(0).getDefaultOrgInfo().getName());
        // By path, operation and value, only zhangsan matches.
        assertEquals(asList("zhangsan"), userCodes(sso.getUserListByPerssion("/log/log/", "list", "4", "")));
    }

    /**
     * Maps users to their codes in list order, so the result can be compared with asList.
     */
    private static List<String> userCodes(List<UserInfo> users) {
        List<String> codes = new ArrayList<String>();
        for (UserInfo u : users) codes.add(u.getUserCode());
        return codes;
    }

    /**
     * Same as userCodes, but for organisation ids.
     */
    private static List<String> orgIds(List<OrgInfo> orgs) {
        List<String> ids = new ArrayList<String>();
        for (OrgInfo o : orgs) ids.add(o.getId());
        return ids;
    }
}
