/*
 * Holds one module row, its MKID and MKMC, as filled by Module.getList.
 */
package com.ijipin.property;

public class ModuleInfor {

    private int MKID = 0;       //模块ID
    private String MKMC = null; //模块名称

    public int getMKID() {
        return MKID;
    }

    public void setMKID(int MKID) {
        this.MKID = MKID;
    }

    public String getMKMC() {
        return MKMC;
    }

    public void setMKMC(String MKMC) {
        this.MKMC = MKMC;
    }
}
