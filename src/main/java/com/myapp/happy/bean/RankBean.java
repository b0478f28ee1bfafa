/*
 * Mutable record for one row of a ranked list, holding list metadata, the user's id, name and
 * image string, and level data. It has a getter and setter per field and no logic.
 */
package com.myapp.happy.bean;

public class RankBean {
    private String empiricalDisname;

    private int empiricalLevel;

    /**
     * A String here, whereas PingLunBean holds empiricalValue as an int; moving a value between
     * them needs Integer.parseInt, which throws NumberFormatException for non-numeric text such as
     * "12.5".
     */
    private String empiricalValue;

    private int id;

    private String listData;

    /**
     * listNum and listSort are plain ints stored as given; this class does no sorting, so any
     * ordering of rows comes from the code that reads them.
     */
    private int listNum;

    private int listSort;

    private String listType;

    private String userHeadImg;

    private int userId;

    private String userName;

    public String getEmpiricalDisname() {
        return empiricalDisname;
    }

    public void setEmpiricalDisname(String empiricalDisname) {
        this.empiricalDisname = empiricalDisname;
    }

    public int getEmpiricalLevel() {
        return empiricalLevel;
    }

    public void setEmpiricalLevel(int empiricalLevel) {
        this.empiricalLevel = empiricalLevel;
    }

    public String getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(String empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListData() {
        return listData;
    }

    public void setListData(String listData) {
        this.listData = listData;
    }

    public int getListNum() {
        return listNum;
    }

    public void setListNum(int listNum) {
        this.listNum = listNum;
    }

    public int getListSort() {
        return listSort;
    }

    public void setListSort(int listSort) {
        this.listSort = listSort;
    }

    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
