/*
 * Drives level_list.jsp, login.jsp and logout.jsp over HTTP, against the web app running in an
 * embedded Tomcat on the erp_test database. One Tomcat serves every test of the class. Each test
 * starts with a fresh cookie store, so it has no session and signs in itself when needed.
 * Responses are decoded as GB2312, the listed rows are pulled out of the HTML with a pattern and
 * compared with the fixture's levels. One test also reads the bar stored in the server-side
 * session.
 */
package org.apache.jsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ijipin.database.DataConn;
import com.ijipin.system.BarInfor;

import java.io.File;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// the jobs of level_list.jsp, through the web app in an embedded Tomcat, on the erp_test database
public class LevelListTest {

    /**
     * Matches one listed level: group 1 is the name cell, and groups 2 and 3 are the JBID in the
     * update and delete links. DOTALL lets the lazy gaps cross line breaks.
     */
    private static final Pattern ROW = Pattern.compile("<td>([^<]*)</td>\\s*<td width=\"80\"> <p.*?UPDATE&JBID=(\\d+).*?DELETE&JBID=(\\d+)", Pattern.DOTALL);

    private static Tomcat tomcat;
    private static Context context;
    private static String base;

    private CookieManager cookies;
    private HttpClient client;

    @BeforeClass
    public static void start() throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir("target/tomcat");
        // Port 0 takes a free port; the real port is read after start to build the base URL.
        tomcat.setPort(0);
        // getConnector creates the default connector, which has to exist before start.
        tomcat.getConnector();
        // Serves the web app sources at the root context. The Context is kept so sessionBar can
        // reach its session manager.
        context = tomcat.addWebapp("", new File("src/main/webapp").getAbsolutePath());
        tomcat.start();
        base = "http://localhost:" + tomcat.getConnector().getLocalPort();
    }

    @AfterClass
    public static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    @Before
    public void newBrowser() {
        // A new cookie store per test drops any session left by the previous test.
        cookies = new CookieManager();
        // HttpClient does not follow redirects by default, so tests see the 302 status and its
        // Location.
        client = HttpClient.newBuilder().cookieHandler(cookies).build();
    }

    private HttpResponse<byte[]> post(String path, String form) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(base + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build();
        return client.send(request, HttpResponse.BodyHandlers.ofByteArray());
    }

    private static String text(HttpResponse<byte[]> response) throws Exception {
        // The pages are read as GB2312, so Chinese text compares as written.
        return new String(response.body(), "GB2312");
    }

    private static String location(HttpResponse<byte[]> response) {
        // Gives an empty string when there is no Location header, so a check fails on the value
        // instead of throwing.
        return response.headers().firstValue("Location").orElse("");
    }

    private void signIn() throws Exception {
        // A correct sign-in answers with a redirect to the level list, and the session cookie
        // lands in this test's store.
        HttpResponse<byte[]> response = post("/login.jsp", "DLM=admin&MM=admin123");
        assertEquals(302, response.statusCode());
        assertTrue(location(response).endsWith("level_list.jsp"));
    }

    // "name/update JBID/delete JBID" for each row listed
    private static List rows(String html) {
        List rows = new ArrayList();
        Matcher m = ROW.matcher(html);
        while (m.find()) {
            rows.add(m.group(1) + "/" + m.group(2) + "/" + m.group(3));
        }
        return rows;
    }

    private String list(String form) throws Exception {
        HttpResponse<byte[]> response = post("/level_list.jsp", form);
        assertEquals(200, response.statusCode());
        return text(response);
    }

    @Test
    public void signInGate() throws Exception {
        HttpResponse<byte[]> response = post("/level_list.jsp", "");
        assertEquals(302, response.statusCode());
        // Without a session, the list redirects to logout.jsp.
        assertEquals("/logout.jsp", location(response));

        response = post("/login.jsp", "DLM=admin&MM=wrong");
        assertEquals(200, response.statusCode());
        // A wrong password shows the error on the login page and does not sign in, so the list
        // still redirects.
        assertTrue(text(response).contains("登录名或密码错误"));
        assertEquals(302, post("/level_list.jsp", "").statusCode());

        signIn();
        assertTrue(list("").contains("级别名称"));

        response = post("/logout.jsp", "");
        assertTrue(location(response).endsWith("login.jsp"));
        // After logout, the list is gated again.
        assertEquals("/logout.jsp", location(post("/level_list.jsp", "")));
    }

    @Test
    public void listsLevelsInOrder() throws Exception {
        signIn();
        String html = list("");
        assertTrue(html.contains("<title>华达贸易有限公司</title>"));
        assertTrue(html.contains("href=\"../skin/default/css.css\""));
        // The first page holds the first 10 of the 12 fixture levels in JBID order, each with
        // matching update and delete ids.
        assertEquals(Arrays.asList(new String[] {"集团总部/1/1", "子公司/2/2", "分公司/3/3", "事业部/4/4", "中心/5/5",
            "部门/6/6", "处/7/7", "科/8/8", "室/9/9", "班组/10/10"}), rows(html));

        // a name is written as text
        DataConn conn = new DataConn();
        PreparedStatement ps = conn.getConnection().prepareStatement("insert into BMJB (JBMC) values (?)");
        ps.setString(1, "研发&测试");
        ps.executeUpdate();
        try {
            // The & must come back as &amp;. The extra 13th row lands on page 2, after the 12
            // fixture levels.
            assertTrue(list("page=2").contains("<td>研发&amp;测试</td>"));
        } finally {
            // The row is removed in finally so the other tests still see exactly 12 levels.
            ps = conn.getConnection().prepareStatement("delete from BMJB where JBMC=?");
            ps.setString(1, "研发&测试");
            ps.executeUpdate();
            conn.close();
        }
    }

    @Test
    public void searchesByName() throws Exception {
        signIn();
        // The key is sent GBK-encoded; only names containing the term are listed.
        String html = list("searchField=JBMC&searchKey=" + URLEncoder.encode("公司", "GBK"));
        assertEquals(Arrays.asList(new String[] {"子公司/2/2", "分公司/3/3"}), rows(html));
        // The search key is written back into the search box.
        assertTrue(html.contains("id=\"searchKey\"  value=\"公司\""));

        html = list("searchField=JBMC&searchKey=a'b");
        // A quote in the key finds nothing, and it is echoed escaped as &#39;.
        assertTrue(html.contains("没有任何记录"));
        assertTrue(html.contains("value=\"a&#39;b\""));

        // A field that is not a level column still lists a full first page of 10 rows.
        assertEquals(10, rows(list("searchField=YGID&searchKey=1")).size());
    }

    @Test
    public void pagesThrough() throws Exception {
        signIn();
        String html = list("page=2");
        // Page 2 holds levels 11 and 12; it links back to page 1 and to no page 3.
        assertEquals(Arrays.asList(new String[] {"小组/11/11", "岗位/12/12"}), rows(html));
        assertTrue(html.contains("第2页/共2页"));
        assertTrue(html.contains("Page_top('level_list.jsp?page=1')"));
        assertFalse(html.contains("Page_top('level_list.jsp?page=3')"));

        // A page value that is not a number falls back to page 1, which links to page 2 but not to
        // page 0.
        html = list("page=x");
        assertTrue(html.contains("第1页/共2页"));
        assertFalse(html.contains("Page_top('level_list.jsp?page=0')"));
        assertTrue(html.contains("Page_top('level_list.jsp?page=2')"));
    }

    private BarInfor sessionBar() throws Exception {
        // Takes the first cookie as the session id, so the session cookie must be the only one.
        // The session is then looked up in Tomcat's manager.
        String id = cookies.getCookieStore().getCookies().get(0).getValue();
        return (BarInfor) context.getManager().findSession(id).getSession().getAttribute("BarInfor");
    }

    @Test
    public void loadsModuleContext() throws Exception {
        signIn();
        // second_barid loads that bar into the session, and a later request without it keeps the
        // same bar.
        assertEquals(10, rows(list("second_barid=2")).size());
        assertEquals("部门管理", sessionBar().getLMMC());
        assertEquals(10, rows(list("")).size());
        assertEquals(2, sessionBar().getLMID());

        // An unknown bar id stores the empty BarInfor with LMID 0, and the list is still shown.
        assertEquals(10, rows(list("second_barid=99")).size());
        assertEquals(0, sessionBar().getLMID());
    }
}
