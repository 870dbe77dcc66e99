/*
 * Holds the signed-in employee's YGID, which is 0 when sign-in failed, and PFLJ, as filled by
 * User.login.
 */
package com.ijipin.system;

public class UserInfor {

    private int YGID = 0;       //员工ID, 0 为未登录
    private String PFLJ = null; //皮肤路径

    public int getYGID() {
        return YGID;
    }

    public void setYGID(int YGID) {
        this.YGID = YGID;
    }

    public String getPFLJ() {
        return PFLJ;
    }

    public void setPFLJ(String PFLJ) {
        this.PFLJ = PFLJ;
    }
}
