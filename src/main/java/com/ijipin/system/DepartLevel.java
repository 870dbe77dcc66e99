/*
 * Lists department levels from table BMJB one page at a time. getLevelList first counts the
 * matching rows to build a PageInfor, then fetches that page's rows. getPageInfor returns the
 * PageInfor kept from the latest getLevelList call, and is null before any call.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;
import com.ijipin.database.PageInfor;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// 部门分级
public class DepartLevel {

    /**
     * Rows per page, used both for PageInfor and for the limit and offset.
     */
    private static final int PAGE_SIZE = 10;

    private DataConn dataConn = null;
    private PageInfor pageInfor = null;

    public DepartLevel(DataConn dataConn) {
        this.dataConn = dataConn;
    }

    // one page of the levels; where and orderBy go in as the page builds them, orderType 0 is ascending
    public List getLevelList(String where, String orderBy, int orderType, int page) throws SQLException {
        Connection conn = dataConn.getConnection();
        // count(*) always yields one row, so rs.next() needs no check. The count lets PageInfor
        // clamp the page before the offset is computed.
        PreparedStatement ps = conn.prepareStatement(new StringBuffer("select count(*) from BMJB where ").append(where).toString());
        ResultSet rs = ps.executeQuery();
        rs.next();
        pageInfor = new PageInfor(rs.getInt(1), PAGE_SIZE, page);
        rs.close();
        ps.close();

        StringBuffer sql = new StringBuffer("select JBID, JBMC from BMJB where ").append(where).append(" order by ").append(orderBy);
        // Any orderType other than 0 sorts descending.
        if (orderType != 0) {
            sql.append(" desc");
        }
        sql.append(" limit ? offset ?");
        ps = conn.prepareStatement(sql.toString());
        ps.setInt(1, PAGE_SIZE);
        // The offset comes from the clamped page: page 2 skips (2-1)*10 = 10 rows. A page past the
        // end falls back to the last page, and an empty result uses page 1 with offset 0.
        ps.setInt(2, (pageInfor.getCurrentPage() - 1) * PAGE_SIZE);
        rs = ps.executeQuery();
        List list = new ArrayList();
        while (rs.next()) {
            DepartLevelInfor infor = new DepartLevelInfor();
            infor.setJBID(rs.getInt("JBID"));
            infor.setJBMC(rs.getString("JBMC"));
            list.add(infor);
        }
        rs.close();
        ps.close();
        return list;
    }

    // paging of the last getLevelList
    public PageInfor getPageInfor() {
        return pageInfor;
    }
}
