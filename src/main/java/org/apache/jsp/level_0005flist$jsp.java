/*
 * Serves a paged, searchable list of department levels as a GB2312 HTML page in a session-checked
 * admin screen. Each request first passes a login check on the UserInfor session attribute. It
 * then resolves a bar id from the second_barid parameter or the BarInfor session attribute and
 * refreshes that attribute from the database. Next it builds a where clause from the optional
 * searchField/searchKey pair, asks DepartLevel for one page of rows, and renders the same
 * search-and-paging toolbar above and below the table. Row links reach level_update.jsp and
 * level_control.jsp through a hidden form that carries the current search, page and ACTION values,
 * and both database connections are closed in finally blocks.
 */
package org.apache.jsp;

import com.ijipin.database.DataConn;
import com.ijipin.database.PageInfor;
import com.ijipin.property.Module;
import com.ijipin.system.Bar;
import com.ijipin.system.BarInfor;
import com.ijipin.system.DepartLevel;
import com.ijipin.system.DepartLevelInfor;
import com.ijipin.system.Right;
import com.ijipin.system.UserInfor;
import com.ijipin.tool.Convert;
import com.ijipin.tool.Message;

import java.io.IOException;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspException;

/**
 * Servlet behind the level list page; the container calls _jspService once per request, and the
 * only field is the static init flag.
 */
public class level_0005flist$jsp extends HttpJspBase {

    public level_0005flist$jsp( ) {
    }

    /**
     * Static, so it is shared by every instance of this class; once set, later requests skip the
     * init block in _jspService.
     */
    private static boolean _jspx_inited = false;

    /**
     * Empty hook called from the guarded block in _jspService before the flag is set, so anything
     * added here runs before the first page is rendered.
     */
    public final void _jspx_init() throws JspException {
    }

    // escapes text written into HTML
    private static String htmlEscape(String s) {
        // Null is handed back unchanged rather than escaped.
        if (s == null) {
            return s;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Each of the five HTML-special characters becomes its entity and every other
            // character is copied, so <a&b> becomes &lt;a&amp;b&gt;; both quote kinds are escaped,
            // so the result fits inside either kind of attribute quote.
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        // Declared outside the try so the catch and finally can test them; they stay null if the
        // failure comes before the factory or context is obtained.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;


        try {
            // The flag is tested before the lock and again inside it, so the lock is only taken
            // until init has happened, and a thread that waited on the lock does not repeat init.
            if (!_jspx_inited) {
                synchronized (this) {
                    if (!_jspx_inited) {
                        _jspx_init();
                        _jspx_inited = true;
                    }
                }
            }
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type and its GB2312 charset are set before the page context and writer
            // are obtained, so the writer encodes with that charset.
            response.setContentType("text/html;charset=gb2312");
            // The arguments give no error page, require a session, and use an 8192-byte buffer
            // with auto-flush; until that buffer first flushes, the catch block below can still
            // discard what was written.
            pageContext = _jspxFactory.getPageContext(this, request, response, "", true, 8192, true);
            session = pageContext.getSession();
            out = pageContext.getOut();
            out.write("\r\n");
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

    boolean ismanage = false;
    int LMIDint=0;
    /*------------------权限段--------------------------------*/
    UserInfor userInfor = (UserInfor) session.getAttribute("UserInfor");
    String webpathappendst = request.getContextPath();//网站目录

    // A missing UserInfor, or one whose YGID is 0, counts as not logged in; the return still runs
    // the outer finally, so the page context is released.
    if (userInfor == null || userInfor.getYGID() == 0) {
        response.sendRedirect(webpathappendst + "/logout.jsp");
        return;
    } else {
        // If the converted parameter is not numeric, parseInt throws NumberFormatException, which
        // the outer catch passes to handlePageException instead of rendering the list.
        LMIDint = Integer.parseInt(Convert.toZeroStr(request.getParameter("second_barid")));
        //以上获得本块ID

        BarInfor barInforSession = (BarInfor) session.getAttribute("BarInfor");
        //__以上获得Session中的信息

        //////////////////////以下为验证是否为本模块管理员

        if (barInforSession == null || barInforSession.getLMID() == 0 || barInforSession.getLMID() != LMIDint || LMIDint == 0) { //如果不是最新的
            // The request's id is replaced by the session's only when the request gave 0 and the
            // session holds a nonzero LMID; for example second_barid=0 with a session LMID of 7
            // leaves LMIDint at 7, while second_barid=9 wins over the session.
            if (barInforSession != null && barInforSession.getLMID() != 0 && LMIDint == 0) {
                LMIDint = barInforSession.getLMID();
            }
        }

        // When neither source gives a bar id, this block is skipped and the session's BarInfor is
        // left as it was.
        if (LMIDint != 0) {
            DataConn connb = new DataConn();
            try {
            Bar bar = new Bar(connb);
            BarInfor barInfor = bar.getInfor(LMIDint);
            // The session's BarInfor is replaced with a fresh read on each request that has a bar
            // id, so a later request without second_barid falls back to this id.
            session.setAttribute("BarInfor", barInfor);
            //带模块全称
            String barrootname = bar.getParentBarName(LMIDint);
            //只有模块名称
            String barname = barInfor.getLMMC();
            Right right = new Right(connb);
            ismanage = right.isBarManager(userInfor.getYGID(), LMIDint);

            Module module = new Module(connb);
            Iterator itermod = module.getList("SXLM=" + LMIDint + " order by SXSX").iterator(); //取子模块

            } finally {
            // Closing in finally releases this connection even if one of the lookups throws; it is
            // separate from the conn opened for the list further down.
            connb.close();
            }
        }
        // 以上获得session用户信息
    out.write("\r\n");
    out.write("\r\n");

    //============以下为本页代码部分=========
    String strpage = Convert.toZeroStr(request.getParameter("page"));
    // The four text parameters go through Convert.toGBK, while strpage goes through
    // Convert.toZeroStr because it is parsed as a number further down.
    String strsearchField = Convert.toGBK(request.getParameter("searchField"));
    String strsearchKey = Convert.toGBK(request.getParameter("searchKey"));
    String straction = Convert.toGBK(request.getParameter("ACTION"));
    String strsortField = Convert.toGBK(request.getParameter("sortField"));
    String strsortOrder = Convert.toGBK(request.getParameter("sortOrder"));

    out.write("\r\n");
    out.write("\r\n");

    String rootpath = "../../";
    // webpath is '..' plus '/' plus the user's PFLJ, and names such as css.css and
    // common/page_first.gif are appended with no separator, so PFLJ has to carry any trailing
    // slash; a PFLJ of skin/ gives ../skin/css.css.
    String webpathst = userInfor.getPFLJ();
    String webroot = "..";
    String webpath = webroot + "/" + webpathst;

    //以下为自定义变量
    String listPage = "level_list.jsp";//列表的主文件
    int fieldCount = 0;//查询的字段项数
    // fieldCount bounds every loop over searchFields, so it has to match the number of rows in
    // that array; adding a searchable column means adding a row and raising this count.
    fieldCount = 1;
    String[][] searchFields={
        {"JBMC","级别名称"}
    };
    //^^^^^^^以上为显示部分，以下为数据部分
    int countPage = 0;
    int pageCount = 0;
    int pageNow = 0;
    PageInfor pageInfor=null;
    // Stays 1=1, which selects every row, unless a valid search replaces it.
    String whereset = "1=1";//初始可为1=1
    // Rows are ordered by JBID, and orderType is passed to getLevelList as it stands.
    String orderBy = "JBID";
    int orderType = 0;

    //////////////////////以下是模块自定义页面部分
    String updateObject = "level_update.jsp";
    // Add and update both go to level_update.jsp and are told apart by the ACTION=ADD or
    // ACTION=UPDATE parameter appended to the link.
    String addObject = "level_update.jsp";
    //----------------------
    String deleteObject = "level_control.jsp";
    //----------------------


    out.write("\r\n<head>\r\n<META HTTP-EQUIV=\"Pragma\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Cache-Control\" CONTENT=\"no-cache\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n<meta http-equiv=\"Content-Type\" content=\"text/html; charset=gb2312\">\r\n<title>");
    out.print(Message.COMPANY_NAME);
    out.write("</title>\r\n<link href=\"");
    out.print(webpath);
    out.write("css.css\" rel=\"stylesheet\" type=\"text/css\">\r\n</head>\r\n\r\n<body leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n");
    // Static tab bar; the level tab is marked by its background span, and the other two tabs link
    // to the department pages.
    out.write("<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"main_title\">\r\n    <td height=\"23\">&nbsp;&nbsp;<b>系统管理</b>--><b>部门管理</b></td>\r\n  </tr>\r\n</table>\r\n<table class=\"tab_back\">\r\n  <tr>\r\n    <td>\r\n      <table border=0 cellpadding=0 cellspacing=0 height=25>\r\n        <tr align=middle>\r\n          <td width=5>&nbsp;</td>\r\n          <td class=\"tab_left\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">\r\n");
    out.write("\r\n             <a href=\"department_list.jsp\">部门列表</a>\r\n");
    out.write("\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\"><span style=\"background-color: #B0CDFC;\">");
    out.write("\r\n            <a href=\"level_list.jsp\">部门分级</a></span>\r\n          </td>\r\n\r\n          <td class=\"tab_middle\">&nbsp;</td>\r\n          <td class=\"tab_on\" valign=\"bottom\">");
    out.write("\r\n            <a href=\"department_tree.jsp\">部门结构</a>");
    out.write("\r\n          </td>\r\n\r\n          <td class=\"tab_right\" valign=\"bottom\">&nbsp;</td>\r\n        </tr>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>");
    out.write("\r\n\r\n");

    // An empty searchKey leaves whereset at 1=1; otherwise a clause is built only when searchField
    // names a listed column, compared without regard to case.
    if (!strsearchKey.equalsIgnoreCase("")) {
        // only a listed field may be searched; quotes in the key are doubled
        for (int i = 0; i < fieldCount; i++) {
            if (searchFields[i][0].equalsIgnoreCase(strsearchField)) {
                // The column name is taken from searchFields, not from the request, so
                // searchField=jbmc with searchKey=a'b gives JBMC like '%a''b%'.
                whereset = searchFields[i][0] + " like '%" + strsearchKey.replace("'", "''") + "%'";
            }
        }
    }

    try {
        // Any parse failure falls back to page 1; the value is replaced by the page the query
        // reports, so the number shown is the one DepartLevel settled on.
        pageNow = Integer.parseInt(strpage);
    } catch (Exception e) {
        pageNow = 1;
    }
    //以上得到当前页

    DataConn conn = new DataConn();
    try {

    DepartLevel departLevel = new DepartLevel(conn);
    DepartLevelInfor departLevelInfor=new DepartLevelInfor();
    // The page counts are read from the same DepartLevel object only after this query has run, so
    // this call has to come first; the list holds only the rows of one page.
    Iterator iter = departLevel.getLevelList(whereset, orderBy, orderType, pageNow).iterator();
    pageInfor = departLevel.getPageInfor();
    countPage = pageInfor.getRecordCount();
    pageCount = pageInfor.getPageCount();
    // pageNow is overwritten with the page DepartLevel reports, and this value drives every paging
    // link and the Go box that follow.
    pageNow = pageInfor.getCurrentPage();
    out.write("\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form1\"  action=\"");
    out.print(listPage);
    // The add button calls goUrl, which submits the hidden formPage, so the current search and
    // page values travel to the update page along with ACTION=ADD.
    out.write("\"  method=\"post\">\r\n          <tr>\r\n            <td width=\"5\" align=\"center\" nowrap><input type=\"button\" class=\"buttonAdd\" onclick=\"javaScript:goUrl('");
    out.print(addObject);
    out.write("?ACTION=ADD');\"  value=\"\" name=\"B2\"></td>\r\n            <td nowrap>");
    out.write("<select name=\"searchField\" size=\"1\" class=\"search\" id=\"searchField\">\r\n  <option  value=\"\">--查找--</option>\r\n  ");
    // One option is written per searchFields row, and the one matching the current searchField is
    // marked selected, so the chosen field survives the reload.
    for (int i = 0; i < fieldCount; i++) {
    out.write("\r\n  <option ");
    if  (strsearchField.equalsIgnoreCase(searchFields[i][0])  ) {
    out.write(" selected ");
    }
    out.write(" value=\"");
    out.print(searchFields[i][0]);
    out.write("\">");
    out.print(searchFields[i][1]);
    out.write("</option>\r\n  ");
    }
    out.write("\r\n</select>\r\n<input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
    // Escaped because the key goes back into a value attribute, where a quote would otherwise end
    // the attribute.
    out.print(htmlEscape(strsearchKey));
    // The search script posts to listPage with the current page number, so a new search keeps the
    // page the user was on.
    out.write("\"  maxlength=\"12\">\r\n<input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n\r\n<script language=\"Javascript\">\r\n    // 查询\r\n    function  CheckSearch(theForm)\r\n    {\r\n        if (theForm.searchField.value == \"\")\r\n        {\r\n            alert (\"请选择查询字段！\");\r\n            theForm.searchField.focus();\r\n            return false;\r\n        }\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n            alert (\"请输入查询内容！\");\r\n            theForm.searchKey.focus();\r\n            return false;\r\n        }\r\n        theForm.action=\"");
    out.print(listPage);
    out.write("?page=");
    out.print(pageNow);
    out.write("\";\r\n        theForm.target=\"_self\";\r\n        theForm.submit();\r\n    }\r\n</script>\r\n\r\n");
    out.write("</td>\r\n            <td align=\"right\" nowrap>");
    out.write("            第");
    out.print(pageNow);
    out.write("页/共");
    out.print(pageCount);
    out.write("页\r\n            ");

    // On page 1 the first and previous icons are shown without links; at pageNow 3 of 5, first
    // links to page=1 and previous to page=2.
    if (pageNow > 1 ) {
    out.write("\r\n              <a href=\"javaScript:Page_top('");
    out.print(listPage);
    out.write("?page=1');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
    out.print(listPage);
    out.write("?page=");
    out.print(pageNow-1);
    out.write("');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");
    } else {
    out.write("\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");
    }
    out.write("\r\n            ");

    // Next and last are linked only before the final page; at pageNow 3 of 5 they point to page=4
    // and page=5, and when pageCount is 0 or 1 neither is linked.
    if (pageNow < pageCount ) {
    out.write("\r\n              <a href=\"javaScript:Page_top('");
    out.print(listPage);
    out.write("?page=");
    out.print(pageNow+1);
    out.write("');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_top('");
    out.print(listPage);
    out.write("?page=");
    out.print(pageCount);
    out.write("');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");
    } else {
    out.write("\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");
    }
    // The Go box submits form1 to listPage with the typed number, at most three digits, as the
    // page parameter.
    out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
    out.print(pageNow);
    // Page_top reaches form1 by its global name; the bottom toolbar has its own Page_bottom bound
    // to form2, so each toolbar submits its own fields.
    out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n\r\n<script language=\"Javascript\">\r\n// 分页\r\nfunction  Page_top(url)\r\n{\r\n     form1.action = url;\r\n     form1.target = \"_self\";\r\n     form1.submit();\r\n}\r\n</script>\r\n");
    out.write("</td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n\r\n<table width=\"100%\" border=\"0\" cellspacing=\"1\" cellpadding=\"0\" bgcolor=\"#D4D0C8\">\r\n  <form name=\"formList\"  action=\"");
    out.print(listPage);
    out.write("\"  method=\"post\">\r\n    <tr class=\"toptr\">\r\n      ");
    out.write("<!--查询信息-->\r\n<input type=\"hidden\" name=\"searchField\" value=\"");
    out.print(htmlEscape(strsearchField));
    out.write("\">\r\n<input type=\"hidden\" name=\"searchKey\" value=\"");
    out.print(htmlEscape(strsearchKey));
    out.write("\">\r\n<!--分页信息-->\r\n<input type=\"hidden\" name=\"page\" value=\"");
    // Carries the raw page parameter, not the resolved pageNow, so a value that failed to parse is
    // passed on as it came.
    out.print(htmlEscape(strpage));
    out.write("\">\r\n<!--动作信息-->\r\n<input type=\"hidden\" name=\"ACTION\" value=\"");
    out.print(htmlEscape(straction));
    // These helpers are written again with formPage further down; in the browser the later
    // declarations replace these, and since both copies have the same bodies the behaviour does
    // not change.
    out.write("\">\r\n\r\n<script language=\"Javascript\">\r\n    function  goUrl(url) {\r\n        document.formPage.action = url;\r\n        document.formPage.submit();\r\n    }\r\n\r\n    function goUrlConfirm(url,msg) {\r\n        if (confirm(msg)) {\r\n            document.formPage.action = url;\r\n            document.formPage.submit();\r\n        } else {\r\n            ////////////需要在这里加入控制光标形状的代码\r\n        }\r\n    }\r\n\r\n    function  goFormUrl(theForm, url) {\r\n        theForm.action = url;\r\n        theForm.submit();\r\n    }\r\n\r\n    function goFormUrlConfirm(theForm, url, msg) {\r\n        if (confirm(msg)) {\r\n            theForm.action = url;\r\n            theForm.submit();\r\n        } else {\r\n            ////////////需要在这里加入控制光标形状的代码\r\n        }\r\n    }\r\n    // 全选\r\n    function CheckAll(theForm) {\r\n       for (var i=0;i<theForm.elements.length;i++) {\r\n           var e = theForm.elements[i];\r\n           if (e.name != \"checkall\") {\r\n               e.checked = theForm.checkall.checked;\r\n           }\r\n       }\r\n    }\r\n    //打开新窗口的函数\r\n    function toUrl(url) {\r\n        if  (window.closed)\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        else\r\n        {\r\n                window.close();\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        }\r\n\r\n    }\r\n</script>\r\n");
    out.write("\r\n      <td width=\"5\" height=23 align=\"center\"></td>\r\n      <td>级别名称</td>\r\n      <td width=\"80\"><p align=\"center\">操作</td>\r\n    </tr>\r\n ");
    // Counts the rows written so the empty-table message can be shown when the query returned
    // none.
    int listCount = 0;
    while (iter.hasNext()) {
        // Each element is cast to DepartLevelInfor, replacing the instance created before the
        // query.
        departLevelInfor = (DepartLevelInfor)iter.next();

        int JBID = departLevelInfor.getJBID();
        String JBMC = departLevelInfor.getJBMC();

    out.write("\r\n    <tr class=\"toptr3\" onMouseOver=\"javascript:this.style.background= '#ECF2FC'\" onMouseOut=\"javascript:this.style.background = '#FFFFFF'\">\r\n      <td width=\"5\" align=\"center\"></td>\r\n      <td>");
    // The level name is escaped for the cell, while the numeric JBID goes straight into the links.
    out.print(htmlEscape(JBMC));
    out.write("</td>\r\n      <td width=\"80\"> <p align=\"center\"><a  href=\"javaScript:goUrl('");
    out.print(updateObject);
    out.write("?ACTION=UPDATE&JBID=");
    out.print(JBID);
    // Delete submits formPage to level_control.jsp only after the browser's confirm dialog is
    // accepted.
    out.write("');\">修改</a>\r\n      <a href=\"javaScript:goUrlConfirm('");
    out.print(deleteObject);
    out.write("?ACTION=DELETE&JBID=");
    out.print(JBID);
    out.write("','确定要删除？');\">删除</a></td>\r\n    </tr>\r\n");
        listCount++;
    }

    out.write("\r\n     ");

    // Written when no row was rendered, for example after a search that matches nothing.
    if (listCount == 0 ) {
    out.write("\r\n    <tr  class=\"toptr3\"><td colspan=5 align=\"center\">没有任何记录&nbsp;</td></tr>\r\n    ");
    }
    // The bottom toolbar repeats the top one with form2 and Page_bottom, so either can be used to
    // page or search.
    out.write("\r\n\r\n   </form>\r\n </table>\r\n\r\n<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\r\n  <tr class=\"toptr2\">\r\n    <td>\r\n      <table width=\"100%\" border=0 cellpadding=3 cellspacing=0 class=\"msglistcntrl\" id=\"msglistcntrl\">\r\n        <form name=\"form2\"  action=\"");
    out.print(listPage);
    out.write("\"  method=\"post\">\r\n          <tr>\r\n            <td width=\"5\" align=\"center\" nowrap><input type=\"button\" class=\"buttonAdd\" onclick=\"javaScript:goUrl('");
    out.print(addObject);
    out.write("?ACTION=ADD');\"  value=\"\" name=\"B2\"></td>\r\n            <td nowrap>");
    out.write("<select name=\"searchField\" size=\"1\" class=\"search\" id=\"searchField\">\r\n  <option  value=\"\">--查找--</option>\r\n  ");
    for (int i = 0; i < fieldCount; i++) {
    out.write("\r\n  <option ");
    if  (strsearchField.equalsIgnoreCase(searchFields[i][0])  ) {
    out.write(" selected ");
    }
    out.write(" value=\"");
    out.print(searchFields[i][0]);
    out.write("\">");
    out.print(searchFields[i][1]);
    out.write("</option>\r\n  ");
    }
    out.write("\r\n</select>\r\n<input name=\"searchKey\" type=\"text\" class=\"search\" id=\"searchKey\"  value=\"");
    out.print(htmlEscape(strsearchKey));
    // This second CheckSearch replaces the first in the browser; both post to the same listPage
    // and page, so either search button behaves the same.
    out.write("\"  maxlength=\"12\">\r\n<input type=\"button\" class=\"buttonSearch\"  onclick=\"CheckSearch(this.form)\"  value=\"\" name=\"B2\">\r\n\r\n<script language=\"Javascript\">\r\n    // 查询\r\n    function  CheckSearch(theForm)\r\n    {\r\n        if (theForm.searchField.value == \"\")\r\n        {\r\n            alert (\"请选择查询字段！\");\r\n            theForm.searchField.focus();\r\n            return false;\r\n        }\r\n        if (theForm.searchKey.value == \"\")\r\n        {\r\n            alert (\"请输入查询内容！\");\r\n            theForm.searchKey.focus();\r\n            return false;\r\n        }\r\n        theForm.action=\"");
    out.print(listPage);
    out.write("?page=");
    out.print(pageNow);
    out.write("\";\r\n        theForm.target=\"_self\";\r\n        theForm.submit();\r\n    }\r\n</script>\r\n\r\n");
    out.write("</td>\r\n            <td align=\"right\" nowrap>");
    out.write("            第");
    out.print(pageNow);
    out.write("页/共");
    out.print(pageCount);
    out.write("页\r\n            ");

    // Same first/previous rule as the top toolbar, but the links call Page_bottom, so form2's
    // fields are the ones submitted.
    if (pageNow > 1 ) {
    out.write("\r\n              <a href=\"javaScript:Page_bottom('");
    out.print(listPage);
    out.write("?page=1');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_first.gif\" alt=\"首页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
    out.print(listPage);
    out.write("?page=");
    out.print(pageNow-1);
    out.write("');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\"></a>\r\n            ");
    } else {
    out.write("\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_first.gif\" alt=\"首页\" border=\"0\">\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_prio.gif\" alt=\"前一页\" border=\"0\">\r\n            ");
    }
    out.write("\r\n            ");

    // Same next/last rule as above, driven by the same pageNow and pageCount.
    if (pageNow < pageCount ) {
    out.write("\r\n              <a href=\"javaScript:Page_bottom('");
    out.print(listPage);
    out.write("?page=");
    out.print(pageNow+1);
    out.write("');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\"></a>\r\n              <a href=\"javaScript:Page_bottom('");
    out.print(listPage);
    out.write("?page=");
    out.print(pageCount);
    out.write("');\"><img src=\"");
    out.print(webpath);
    out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\"></a>&nbsp;\r\n            ");
    } else {
    out.write("\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_next.gif\" alt=\"后一页\" border=\"0\">\r\n              <img src=\"");
    out.print(webpath);
    out.write("common/page_last.gif\" alt=\"尾页\" border=\"0\">\r\n            ");
    }
    out.write("\r\n              转<input type=text class=\"tex2\" size=3 name=\"page\" onMouseOver=\"this.focus()\" onFocus=\"this.select()\"  value=\"");
    out.print(pageNow);
    out.write("\" maxlength=3>\r\n              页<input type=\"submit\" value=\"\" name=\"B1\" class=\"buttonGo\">\r\n<script language=\"Javascript\">\r\n// 分页\r\n    function  Page_bottom(url)\r\n    {\r\n         form2.action = url;\r\n         form2.target = \"_self\";\r\n         form2.submit();\r\n   }\r\n</script>");
    out.write("</td>\r\n          </tr>\r\n        </form>\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n");
    // formPage is the form that goUrl and goUrlConfirm submit; its hidden fields carry
    // searchField, searchKey, page and ACTION to the update or delete page, and the link's query
    // string adds ACTION and JBID.
    out.write("<form name=\"formPage\" method=\"post\">\r\n");
    out.write("<!--查询信息-->\r\n<input type=\"hidden\" name=\"searchField\" value=\"");
    out.print(htmlEscape(strsearchField));
    out.write("\">\r\n<input type=\"hidden\" name=\"searchKey\" value=\"");
    out.print(htmlEscape(strsearchKey));
    out.write("\">\r\n<!--分页信息-->\r\n<input type=\"hidden\" name=\"page\" value=\"");
    out.print(htmlEscape(strpage));
    out.write("\">\r\n<!--动作信息-->\r\n<input type=\"hidden\" name=\"ACTION\" value=\"");
    out.print(htmlEscape(straction));
    out.write("\">\r\n\r\n<script language=\"Javascript\">\r\n    function  goUrl(url) {\r\n        document.formPage.action = url;\r\n        document.formPage.submit();\r\n    }\r\n\r\n    function goUrlConfirm(url,msg) {\r\n        if (confirm(msg)) {\r\n            document.formPage.action = url;\r\n            document.formPage.submit();\r\n        } else {\r\n            ////////////需要在这里加入控制光标形状的代码\r\n        }\r\n    }\r\n\r\n    function  goFormUrl(theForm, url) {\r\n        theForm.action = url;\r\n        theForm.submit();\r\n    }\r\n\r\n    function goFormUrlConfirm(theForm, url, msg) {\r\n        if (confirm(msg)) {\r\n            theForm.action = url;\r\n            theForm.submit();\r\n        } else {\r\n            ////////////需要在这里加入控制光标形状的代码\r\n        }\r\n    }\r\n    // 全选\r\n    function CheckAll(theForm) {\r\n       for (var i=0;i<theForm.elements.length;i++) {\r\n           var e = theForm.elements[i];\r\n           if (e.name != \"checkall\") {\r\n               e.checked = theForm.checkall.checked;\r\n           }\r\n       }\r\n    }\r\n    //打开新窗口的函数\r\n    function toUrl(url) {\r\n        if  (window.closed)\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        else\r\n        {\r\n                window.close();\r\n                window.open(url,\"\",\"width=600,height=500,top=\"+(screen.availHeight-500)/2+\",left=\"+(screen.availWidth-600)/2,resizable=true,scrollbars=true,menubar=true);\r\n        }\r\n\r\n    }\r\n</script>\r\n");
    // The iframe and the two popup helpers point under rootpath, ../../share; the iframe is placed
    // off screen at left -500px.
    out.write("\r\n</form>\r\n<iframe width=168 height=190 name=\"gToday:normal:");
    out.print(rootpath);
    out.write("share/calendar/agenda.js\" id=\"gToday:normal:");
    out.print(rootpath);
    out.write("share/calendar/agenda.js\" src=\"");
    out.print(rootpath);
    out.write("share/calendar/ipopeng.htm\" scrolling=\"no\" frameborder=\"0\" style=\"border:2px ridge; visibility:visible; z-index:999; position:absolute; left:-500px; top:0px;\">\r\n</iframe>\r\n<script language=\"javascript\">\r\n\r\n/////////////弹出部门选者\r\nfunction Win_DepartmentSelect(obj_name) {\r\n    var url = \"");
    out.print(rootpath);
    out.write("share/select/win_department_name_mult.jsp?obj_name=\" + obj_name;\r\n    userWin = window.open(url ,'','left=120,top=120, scrollbars=no,resizable=no,status=yes,width=280,height=380');\r\n}\r\n////////////人员选者\r\nfunction Win_UserSelect_Mult(obj_id, obj_name) {\r\n    var url = \"");
    out.print(rootpath);
    out.write("share/select/win_user_mult.jsp?obj_name=\" + obj_name+ \"&obj_id=\" + obj_id;\r\n    userWin = window.open(url ,'','left=120,top=120, scrollbars=no,resizable=no,status=no,width=280,height=380');\r\n}\r\n</script>\r\n\r\n");
    out.write("\r\n");

    } finally {
    //###################关闭连接#########################
    if (conn != null) {
        try {
            // Runs whether rendering succeeded or failed; an error from close is swallowed so it
            // cannot replace an earlier exception.
            conn.close();
        } catch (Exception ee) {
        }
    }
    }

    // Written after the connection is closed, so the closing tags appear only when the list
    // section did not throw.
    out.write("\r\n</body>\r\n</html>\r\n");
    }  // 能使用并有权限
        } catch (Throwable t) {
            // On any error, buffered output is cleared only when a buffer exists, then the
            // Throwable is passed to handlePageException.
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        }
        finally {
            // Runs on every path, including the early return after the logout redirect, so the
            // page context is always released.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        }
    }
}
