/*
 * Signs in, or stays signed out, and fetches each page path with GET, requiring status 200 and a
 * body that contains the text the page is expected to render. All the admin pages share one
 * signed-in client, so every request carries the same session cookie. The signed-out pages use a
 * fresh client that has no cookie.
 */
package com.talroto.jcdp;

import org.junit.Test;

import java.net.URLEncoder;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 6: every page renders its action's attributes. */
public class PagesTest extends WebTestBase {

    /**
     * Fails with the URL as the message when the status is not 200. Fails with the whole body when
     * the expected text is absent, so a failing page shows what it did render.
     */
    private static void check(Client c, String url, String expected) throws Exception {
        String body = c.get(url);
        assertEquals(url, 200, c.status);
        assertTrue(url + " lacks " + expected + ": " + body, body.contains(expected));
    }

    @Test
    public void adminPages() throws Exception {
        Client c = admin();
        // The path is Base64-encoded and then URL-encoded in the table below, because Base64
        // output can contain +, / and =, which would change meaning in a query string.
        String missingPic = Base64.getEncoder().encodeToString("uploadFiles/none.png".getBytes("UTF-8"));
        // Each entry pairs a path with a text its body must contain. The session page is checked
        // for this client's own session id, which exists because admin() has already signed in.
        String[][] pages = {
                {"/index/index", "/index/portal"}, {"/index/portal", "index/portal_custom"},
                {"/index/portal_custom", "首页-业务定制模块"}, {"/inbox/index", "消息管理-主界面"},
                {"/task/myApply", "任务管理-我的申请"}, {"/task/myTask", "任务管理-我的待办"},
                {"/feedback/feedback/index", "问题反馈——页面"}, {"/log/log/index", "操作日志-主界面"},
                {"/log/session/index", sessionId(c)}, {"/toolkit/icon/index", "图标集/首页"},
                {"/module/module/index", "功能模块-主界面"}, {"/dict/category/index", "系统缺省: 是"},
                {"/dict/dict/index", "字典参数-主界面"}, {"/dict/sysParameter/index", "键值参数-主界面"},
                {"/user/org/index", "新增: 是"}, {"/role/role/index", "设置权限: 是"},
                {"/chat/appVersion/index", "APP安装包管理-首页"},
                {"/feedback/feedback/getPic?path=" + URLEncoder.encode(missingPic, "UTF-8"), "未找到下载文件！"}};
        // The pages are fetched in table order with the same cookie, so a page that ends or
        // changes the session would affect every page after it.
        for (String[] p : pages) check(c, p[0], p[1]);
    }

    @Test
    public void pagesWithoutSession() throws Exception {
        Client c = new Client();
        check(c, "/index/login?forward=/log/log/index", "/log/log/index");
        check(c, "/index/downloadRouter", "客户端二维码路由");
        check(c, "/index/downloadPage", "/index/downloadPage");
    }
}
