/*
 * Signs an employee in by matching a login name and password against table YG, through a shared
 * DataConn.
 */
package com.ijipin.system;

import com.ijipin.database.DataConn;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

// 员工登录
public class User {

    private DataConn dataConn = null;

    public User(DataConn dataConn) {
        this.dataConn = dataConn;
    }

    // the employee with this login name and password, or an empty one (YGID 0)
    public UserInfor login(String DLM, String MM) throws SQLException {
        UserInfor infor = new UserInfor();
        // The given password goes through the database's md5 before it is compared, so MM must
        // hold md5 values. On no match, the empty UserInfor keeps YGID 0, the not-signed-in mark.
        PreparedStatement ps = dataConn.getConnection().prepareStatement("select YGID, PFLJ from YG where DLM=? and MM=md5(?)");
        ps.setString(1, DLM);
        ps.setString(2, MM);
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            infor.setYGID(rs.getInt("YGID"));
            infor.setPFLJ(rs.getString("PFLJ"));
        }
        rs.close();
        ps.close();
        return infor;
    }
}
