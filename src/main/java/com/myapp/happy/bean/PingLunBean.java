/*
 * Serializable record for one comment, its author and its reply target, able to nest replies
 * through a list of the same type. Counts, ids and flags are plain ints stored as given, with no
 * check on range or meaning. No child holds a reference back to its parent object; pid and commId
 * are ints kept as data and are not resolved to objects here.
 */
package com.myapp.happy.bean;

import java.io.Serializable;
import java.util.List;

public class PingLunBean implements Serializable {
    /**
     * The field starts with a capital letter while its accessors are getUserHeadImg and
     * setUserHeadImg, so code that maps by field name sees UserHeadImg and code that maps by
     * accessor sees userHeadImg; the setter assigns without this. because the parameter differs in
     * case.
     */
    private String UserHeadImg;

    /**
     * Same capitalised field pattern as UserHeadImg, with accessors named for userName.
     */
    private String UserName;

    private int admireNum;

    private int agree;

    private String comment;

    private String commentTime;

    private int dataId;

    private int dataIndex;

    private String empiricalDisname;

    private int empiricalLevel;

    private int empiricalValue;

    private int id;

    private String idPath;

    private int isVip;

    /**
     * The only long in the class, so it can hold values past the int limit of 2147483647 that the
     * other numeric fields cannot.
     */
    private long levelCode;

    private int pid;

    private int replyNum;

    private int sex;

    private int state;

    /**
     * commentTime and timeStr are separate Strings; neither is computed from the other here.
     */
    private String timeStr;

    private String toHeadImg;

    private int toUserId;

    private String toUserName;

    private int userid;

    /**
     * Null until set; a child whose own list is set forms a deeper level, and Java serialization
     * of this bean writes the whole subtree, failing with NotSerializableException if a List
     * placed here is not serializable.
     */
    private List<PingLunBean> childrens;

    /**
     * Held apart from pid and idPath; nothing here derives one from another, so the code filling
     * the bean sets each.
     */
    private int commId;// 一级评论的id

    public int getCommId() {
        return commId;
    }

    public void setCommId(int commId) {
        this.commId = commId;
    }

    public List<PingLunBean> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<PingLunBean> childrens) {
        this.childrens = childrens;
    }

    public String getUserHeadImg() {
        return UserHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        UserHeadImg = userHeadImg;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getAdmireNum() {
        return admireNum;
    }

    public void setAdmireNum(int admireNum) {
        this.admireNum = admireNum;
    }

    public int getAgree() {
        return agree;
    }

    public void setAgree(int agree) {
        this.agree = agree;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public int getDataId() {
        return dataId;
    }

    public void setDataId(int dataId) {
        this.dataId = dataId;
    }

    public int getDataIndex() {
        return dataIndex;
    }

    public void setDataIndex(int dataIndex) {
        this.dataIndex = dataIndex;
    }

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

    public int getEmpiricalValue() {
        return empiricalValue;
    }

    public void setEmpiricalValue(int empiricalValue) {
        this.empiricalValue = empiricalValue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIdPath() {
        return idPath;
    }

    public void setIdPath(String idPath) {
        this.idPath = idPath;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public long getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(long levelCode) {
        this.levelCode = levelCode;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public String getToHeadImg() {
        return toHeadImg;
    }

    public void setToHeadImg(String toHeadImg) {
        this.toHeadImg = toHeadImg;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
