/*
 * Mutable record putting one item's details, stock and sales counters and two prices side by side
 * with purchase data (time, order, code, state) in one object. No logic connects any of the
 * fields.
 */
package com.myapp.happy.bean;

public class HongBaoBean {
    /**
     * Stored as text and never parsed here, so ordering or comparing purchase times needs parsing
     * elsewhere.
     */
    private String buyTime; // 购买时间
    private String keyCode; // 支付物品码 用于兑换红包码
    private String payOrder; // 购买订单号

    /**
     * The setter stores any int; the three listed values are not enforced, so a value such as 3 is
     * kept as is.
     */
    private int state; // 物品状态 0: 没支付 1：支付但没兑换 2：已兑换

    /**
     * float keeps about seven significant digits and cannot hold most decimal fractions exactly,
     * so 0.1f is stored as a nearby binary value; round before showing or comparing.
     */
    private float price1; // 抖音支付价格

    private float price2; // 小程序支付价格

    private int id;//id

    private String title;//标题

    private String imgs;//内容图片

    private String videos;//视频


    private String desImgs;//发表页内容


    private int uploadUser;//发表人


    /**
     * sellNum1, sellNum2 and stock are separate ints; setting one never adjusts another, so stock
     * does not drop when a sales count rises unless the filling code sets both.
     */
    private int sellNum1;//今日兑换数量

    private int sellNum2;//今日出售

    private int stock;//商品库存

    private int enabled;//商品状态

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(String payOrder) {
        this.payOrder = payOrder;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getPrice1() {
        return price1;
    }

    public void setPrice1(float price1) {
        this.price1 = price1;
    }

    public float getPrice2() {
        return price2;
    }

    public void setPrice2(float price2) {
        this.price2 = price2;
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

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getDesImgs() {
        return desImgs;
    }

    public void setDesImgs(String desImgs) {
        this.desImgs = desImgs;
    }

    public int getUploadUser() {
        return uploadUser;
    }

    public void setUploadUser(int uploadUser) {
        this.uploadUser = uploadUser;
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

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
