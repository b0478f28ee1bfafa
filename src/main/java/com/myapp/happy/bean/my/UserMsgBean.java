/*
 * Holds one user's profile: identity, membership, balances, levels, social counters and follow
 * state, read through getters. Only phone, display name, sex, memo, yqCode and the two follow
 * fields can be changed after the object is filled; every other value has only a getter.
 */
package com.myapp.happy.bean.my;

public class UserMsgBean {
    private int id;
    private String token;
    private String phone;
    private String disName;
    private String photo;
    private int sex;
    private String userMemo;
    private String tags;
    private String yqCode;
    private String WXToken;
    private String QQToken;
    /**
     * Membership is an int flag rather than a boolean, and its end time is kept as the received
     * text, with no date parsing here.
     */
    private int isVip;
    private String vipEndTime;
    /**
     * Both balances are floats, so fractional amounts survive, though float cannot hold every
     * decimal exactly and long sums may drift slightly.
     */
    private float douNum;
    private float authorMoney;
    private int authorLevel;
    /**
     * The level values are plain ints, while empiricalStep and userRank stay as the text received.
     */
    private int integral;
    private int empiricalLevel;
    private String empiricalDisname;
    private String empiricalStep;
    private String userRank;
    /**
     * None of the four counters has a setter, so a changed count shows only once a new profile
     * object is filled.
     */
    private int followNum;
    private int fansNum;
    private int admireNum;
    private int lookMeNum;
    /**
     * These two are the only state fields with setters, so a screen can flip the follow state on
     * this object without reloading the profile.
     */
    private int isfollow;
    private int followUser;
    /**
     * Both times are kept as text, as received, with no parsing here.
     */
    private String lookTime;
    private String fansTime;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDisName() {
        return disName;
    }

    public void setDisName(String disName) {
        this.disName = disName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getUserMemo() {
        return userMemo;
    }

    public void setUserMemo(String userMemo) {
        this.userMemo = userMemo;
    }

    public String getTags() {
        return tags;
    }

    public String getYqCode() {
        return yqCode;
    }

    public void setYqCode(String yqCode) {
        this.yqCode = yqCode;
    }

    public String getWXToken() {
        return WXToken;
    }

    public String getQQToken() {
        return QQToken;
    }

    public int getIsVip() {
        return isVip;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public float getDouNum() {
        return douNum;
    }

    public float getAuthorMoney() {
        return authorMoney;
    }

    public int getAuthorLevel() {
        return authorLevel;
    }

    public int getIntegral() {
        return integral;
    }

    public int getEmpiricalLevel() {
        return empiricalLevel;
    }

    public String getEmpiricalDisname() {
        return empiricalDisname;
    }

    public String getEmpiricalStep() {
        return empiricalStep;
    }

    public String getUserRank() {
        return userRank;
    }

    public int getFollowNum() {
        return followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public int getLookMeNum() {
        return lookMeNum;
    }

    public int getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getFollowUser() {
        return followUser;
    }

    public void setFollowUser(int followUser) {
        this.followUser = followUser;
    }

    public String getLookTime() {
        return lookTime;
    }

    public String getFansTime() {
        return fansTime;
    }
}
