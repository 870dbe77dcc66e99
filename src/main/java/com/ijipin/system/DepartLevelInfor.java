/*
 * Holds one department level row, its JBID and JBMC, as filled by DepartLevel.getLevelList.
 */
package com.ijipin.system;

public class DepartLevelInfor {

    private int JBID = 0;       //级别ID
    private String JBMC = null; //级别名称

    public int getJBID() {
        return JBID;
    }

    public void setJBID(int JBID) {
        this.JBID = JBID;
    }

    public String getJBMC() {
        return JBMC;
    }

    public void setJBMC(String JBMC) {
        this.JBMC = JBMC;
    }
}
