/*
 * Looks up bars in table LM by LMID. Builds a bar's full name by following SJLM parent links up to
 * the top.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// 栏目
public class Bar {

    private DataConn dataConn = null;

    public Bar(DataConn dataConn) {
        this.dataConn = dataConn;
    }

    // the bar, or an empty one (LMID 0) when there is none
    public BarInfor getInfor(int LMID) throws SQLException {
        // The result is never null: LMID stays 0 when no row matches, and callers use that as the
        // not-found mark.
        BarInfor infor = new BarInfor();
        PreparedStatement ps = dataConn.getConnection().prepareStatement("select LMID, LMMC, SJLM from LM where LMID=?");
        ps.setInt(1, LMID);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            infor.setLMID(rs.getInt("LMID"));
            infor.setLMMC(rs.getString("LMMC"));
            infor.setSJLM(rs.getInt("SJLM"));
        }
        rs.close();
        ps.close();
        return infor;
    }

    // full name, from the top bar down: 系统管理-->部门管理
    public String getParentBarName(int LMID) throws SQLException {
        StringBuffer name = new StringBuffer();
        BarInfor infor = getInfor(LMID);
        // Each step prepends a name, so the top bar ends up first. The walk stops when a lookup
        // finds no row, e.g. for SJLM 0. For bar 2 under bar 1 it builds 部门管理, then 系统管理-->部门管理.
        // The SJLM chain must end, or the loop goes on.
        while (infor.getLMID() != 0) {
            if (name.length() > 0) {
                name.insert(0, "-->");
            }
            name.insert(0, infor.getLMMC());
            infor = getInfor(infor.getSJLM());
        }
        return name.toString();
    }
}
