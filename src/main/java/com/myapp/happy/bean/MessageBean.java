/*
 * One message entry. messageType, userName, messageContent, isRead and num have setters, so a
 * shown entry can be changed in place; all other fields are read-only. Changing a field alters
 * only this object, so any list holding it still needs to be redrawn.
 */
package com.myapp.happy.bean;

public class MessageBean {
    private String messageType; // fans、user、system
    private String userName;
    private String headImg;
    private String messageContent;
    /**
     * messageDess is a second text beside messageContent; both are plain strings.
     */
    private String messageDess;
    private String timeStr;
    /**
     * fromUser is an int, kept separate from userName and headImg.
     */
    private int fromUser;
    /**
     * isRead and num are ints, 0 when unset; the setters store the value unchecked, so nothing
     * stops a negative num.
     */
    private int isRead;
    private int num;
    /**
     * aboutMenID, aboutComID and aboutDataID are three int ids, 0 when unset; dataType is the
     * string beside them.
     */
    private int aboutMenID;
    private int aboutComID;
    private int aboutDataID;
    private String dataType;

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getMessageDess() {
        return messageDess;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getFromUser() {
        return fromUser;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getAboutMenID() {
        return aboutMenID;
    }

    public int getAboutComID() {
        return aboutComID;
    }

    public int getAboutDataID() {
        return aboutDataID;
    }

    public String getDataType() {
        return dataType;
    }
}
