<%@ page contentType="text/html;charset=gb2312" pageEncoding="UTF-8"
    import="com.ijipin.database.DataConn,com.ijipin.system.User,com.ijipin.system.UserInfor,com.ijipin.tool.Convert,com.ijipin.tool.Message" %><%
    String strDLM = Convert.toGBK(request.getParameter("DLM"));
    String strMM = Convert.toGBK(request.getParameter("MM"));
    String msg = "";
    if (request.getParameter("DLM") != null) {
        DataConn conn = new DataConn();
        UserInfor userInfor = null;
        try {
            userInfor = new User(conn).login(strDLM, strMM);
        } finally {
            conn.close();
        }
        if (userInfor.getYGID() != 0) {
            session.setAttribute("UserInfor", userInfor);
            response.sendRedirect("level_list.jsp");
            return;
        }
        msg = "登录名或密码错误！";
    }
%><html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=gb2312">
<title><%= Message.COMPANY_NAME %></title>
</head>
<body>
<form name="formLogin" action="login.jsp" method="post">
<p><%= msg %></p>
<p>登录名 <input type="text" name="DLM" maxlength="50"></p>
<p>密　码 <input type="password" name="MM" maxlength="50"></p>
<p><input type="submit" value="登录"></p>
</form>
</body>
</html>
