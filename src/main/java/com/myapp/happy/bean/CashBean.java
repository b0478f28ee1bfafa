/*
 * One record: the tiXianMoney amount, the tiXianTimeStr text, an int state and an errMsg string,
 * all read-only.
 */
package com.myapp.happy.bean;

public class CashBean {
    /**
     * A float holds binary fractions, so an amount such as 0.1 is not stored exactly.
     */
    private float tiXianMoney;
    private String tiXianTimeStr;
    private int state;
    private String errMsg;

    public float getTiXianMoney() {
        return tiXianMoney;
    }

    public String getTiXianTimeStr() {
        return tiXianTimeStr;
    }

    public int getState() {
        return state;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
