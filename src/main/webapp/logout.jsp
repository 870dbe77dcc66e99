<%@ page contentType="text/html;charset=gb2312" pageEncoding="UTF-8" %><%
    // 退出: 结束会话, 回到登录
    session.invalidate();
    response.sendRedirect("login.jsp");
%>
