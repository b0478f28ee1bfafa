/*
 * Plain holder for one item's text, image strings, per-platform prices, sale counters and an
 * enabled flag, with a getter and setter per field and no logic linking them. Every field starts
 * at null or zero until its setter runs, and no setter checks or derives anything, so a partly
 * filled instance is a normal state.
 */
package com.myapp.happy.bean;

public class DingZhiTouXBean {
    private int id;

    private String title;     // 商品标题

    /**
     * Held as one String; any splitting into several image entries is left to whatever reads it.
     */
    private String imgs;     // 图片列表

    private String des;       // 商品描述

    /**
     * Prices are binary doubles, so decimal amounts such as 0.1 are not stored exactly; comparing
     * two prices with == or summing them can show small errors, and shown amounts need rounding.
     */
    private double ios_price1;//ios连续包月

    private double ios_price2; // ios连续包季

    private double ios_price3;

    /**
     * The twelve price fields form a grid: two platform prefixes times three numbered slots, each
     * slot once plain and once with the quan suffix, so reading one price needs both the platform
     * and the slot number.
     */
    private double ios_price1quan; // ios 优惠价格 连续包月

    private double ios_price2quan; // ios 优惠价格

    private double ios_price3quan; // ios 优惠价格


    private double android_price1; // 安卓连续包月

    private double android_price2;

    private double android_price3;


    private double android_price1quan; // android 优惠价格 包月

    private double android_price2quan; // android 优惠价格 季度

    private double android_price3quan; // android 优惠价格

    /**
     * sellNum1, sellNum2 and sellNumAll are independent ints; setting one never updates another,
     * so sellNumAll equals their sum only if the code filling the bean makes it so.
     */
    private int sellNum1;

    private int sellNum2;

    private int sellNumAll;

    /**
     * An int rather than a boolean, so any value can be stored; which values count as enabled is
     * decided outside this class.
     */
    private int enabled;

    /**
     * Like imgs, a single String whose inner format this class does not parse.
     */
    private String desImgs;

    public String getDesImgs() {
        return desImgs;
    }

    public void setDesImgs(String desImgs) {
        this.desImgs = desImgs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public double getIos_price1() {
        return ios_price1;
    }

    public void setIos_price1(double ios_price1) {
        this.ios_price1 = ios_price1;
    }

    public double getIos_price2() {
        return ios_price2;
    }

    public void setIos_price2(double ios_price2) {
        this.ios_price2 = ios_price2;
    }

    public double getIos_price3() {
        return ios_price3;
    }

    public void setIos_price3(double ios_price3) {
        this.ios_price3 = ios_price3;
    }

    public double getIos_price1quan() {
        return ios_price1quan;
    }

    public void setIos_price1quan(double ios_price1quan) {
        this.ios_price1quan = ios_price1quan;
    }

    public double getIos_price2quan() {
        return ios_price2quan;
    }

    public void setIos_price2quan(double ios_price2quan) {
        this.ios_price2quan = ios_price2quan;
    }

    public double getIos_price3quan() {
        return ios_price3quan;
    }

    public void setIos_price3quan(double ios_price3quan) {
        this.ios_price3quan = ios_price3quan;
    }

    public double getAndroid_price1() {
        return android_price1;
    }

    public void setAndroid_price1(double android_price1) {
        this.android_price1 = android_price1;
    }

    public double getAndroid_price2() {
        return android_price2;
    }

    public void setAndroid_price2(double android_price2) {
        this.android_price2 = android_price2;
    }

    public double getAndroid_price3() {
        return android_price3;
    }

    public void setAndroid_price3(double android_price3) {
        this.android_price3 = android_price3;
    }

    public double getAndroid_price1quan() {
        return android_price1quan;
    }

    public void setAndroid_price1quan(double android_price1quan) {
        this.android_price1quan = android_price1quan;
    }

    public double getAndroid_price2quan() {
        return android_price2quan;
    }

    public void setAndroid_price2quan(double android_price2quan) {
        this.android_price2quan = android_price2quan;
    }

    public double getAndroid_price3quan() {
        return android_price3quan;
    }

    public void setAndroid_price3quan(double android_price3quan) {
        this.android_price3quan = android_price3quan;
    }

    public int getSellNum1() {
        return sellNum1;
    }

    public void setSellNum1(int sellNum1) {
        this.sellNum1 = sellNum1;
    }

    public int getSellNum2() {
        return sellNum2;
    }

    public void setSellNum2(int sellNum2) {
        this.sellNum2 = sellNum2;
    }

    public int getSellNumAll() {
        return sellNumAll;
    }

    public void setSellNumAll(int sellNumAll) {
        this.sellNumAll = sellNumAll;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
