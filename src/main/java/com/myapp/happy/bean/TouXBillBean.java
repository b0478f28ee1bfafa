/*
 * One bought item: an images string, title, price, buy time, an int isJi, a goods description and
 * an int state, all read-only.
 */
package com.myapp.happy.bean;

public class TouXBillBean {
    private String txImgs;
    private String txTitle;
    /**
     * price is a double, so a value such as 0.1 is stored inexactly and should be rounded when
     * formatted.
     */
    private double price;
    private String buyTime;
    private int isJi;
    private String goodsDes;
    private int state;

    public String getTxImgs() {
        return txImgs;
    }

    public String getTxTitle() {
        return txTitle;
    }

    public double getPrice() {
        return price;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public int getIsJi() {
        return isJi;
    }

    public String getGoodsDes() {
        return goodsDes;
    }

    public int getState() {
        return state;
    }
}
