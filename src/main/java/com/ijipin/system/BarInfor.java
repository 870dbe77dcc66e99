/*
 * Holds one bar row: LMID, LMMC and SJLM, the parent's LMID, which is 0 at the top.
 * Bar.getParentBarName follows SJLM upward.
 */
package com.ijipin.system;

public class BarInfor {

    private int LMID = 0;       //栏目ID
    private String LMMC = null; //栏目名称
    private int SJLM = 0;       //上级栏目, 0 为顶层

    public int getLMID() {
        return LMID;
    }

    public void setLMID(int LMID) {
        this.LMID = LMID;
    }

    public String getLMMC() {
        return LMMC;
    }

    public void setLMMC(String LMMC) {
        this.LMMC = LMMC;
    }

    public int getSJLM() {
        return SJLM;
    }

    public void setSJLM(int SJLM) {
        this.SJLM = SJLM;
    }
}
