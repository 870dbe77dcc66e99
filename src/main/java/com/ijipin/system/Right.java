/*
 * Checks in table LMGLY whether an employee (YGID) manages a bar (LMID).
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// 权限
public class Right {

    private DataConn dataConn = null;

    public Right(DataConn dataConn) {
        this.dataConn = dataConn;
    }

    // whether the employee is a manager of the bar
    public boolean isBarManager(int YGID, int LMID) throws SQLException {
        PreparedStatement ps = dataConn.getConnection().prepareStatement("select count(*) from LMGLY where YGID=? and LMID=?");
        ps.setInt(1, YGID);
        ps.setInt(2, LMID);
        ResultSet rs = ps.executeQuery();
        rs.next();
        // Any count above 0 gives true, so duplicate rows still count as one; no row gives false.
        boolean manager = rs.getInt(1) > 0;
        rs.close();
        ps.close();
        return manager;
    }
}
