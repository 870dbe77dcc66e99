/*
 * Reads modules (MKID, MKMC) from table MK into ModuleInfor objects, through the connection of a
 * shared DataConn.
 */
package com.ijipin.property;

import com.ijipin.database.DataConn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// 模块
public class Module {

    private DataConn dataConn = null;

    public Module(DataConn dataConn) {
        this.dataConn = dataConn;
    }

    // the modules matching the clause as the page gives it, e.g. SXLM=2 order by SXSX
    public List getList(String where) throws SQLException {
        // The where text is appended as is, so it may also carry an order by clause. The statement
        // has no parameters to set.
        PreparedStatement ps = dataConn.getConnection().prepareStatement(new StringBuffer("select MKID, MKMC from MK where ").append(where).toString());
        ResultSet rs = ps.executeQuery();
        List list = new ArrayList();
        while (rs.next()) {
            ModuleInfor infor = new ModuleInfor();
            infor.setMKID(rs.getInt("MKID"));
            infor.setMKMC(rs.getString("MKMC"));
            list.add(infor);
        }
        // Only the result set and statement are closed; the connection stays open for its owner.
        rs.close();
        ps.close();
        return list;
    }
}
