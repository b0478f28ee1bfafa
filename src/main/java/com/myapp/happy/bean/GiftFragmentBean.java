package com.myapp.happy.bean;

/**
 * One gift received: who sent it, the gift's picture and how many.
 */
public class GiftFragmentBean {
    private int userId;
    private String userName;
    private String userHeadImg;
    private String giftImg;
    private int giftNum;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public int getGiftNum() {
        return giftNum;
    }
}
