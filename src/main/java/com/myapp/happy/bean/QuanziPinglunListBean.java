/*
 * A code and a list of DataBean comments. Each DataBean can hold childrens, a list of its own
 * type, so replies nest as a tree of any depth. admireNum, agree and momentComId have setters,
 * while replyNum, unlike in QuanziBean, is read-only.
 */
package com.myapp.happy.bean;

import java.util.List;

public class QuanziPinglunListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int userid;
        private String userName;
        private String headImg;
        private int isVip;
        private int sex;
        private int empiricalLevel;
        private String empiricalDisname;
        private String content;
        private String timeStr;
        /**
         * admireNum and agree both have setters, so a like can be shown on an entry in place.
         */
        private int admireNum;
        private int agree;
        private int replyNum;
        /**
         * momentComId can be set after reading, the only id field here with a setter.
         */
        private int momentComId;
        /**
         * toUserName is a plain string, null when the answer leaves it out.
         */
        private String toUserName;
        /**
         * Recursive: a full count must walk childrens at each level, treating null as no nested
         * entries; a comment with two children, one of which has a child, gives 4 entries in all.
         */
        private List<DataBean> childrens;

        public int getId() {
            return id;
        }

        public int getUserid() {
            return userid;
        }

        public String getUserName() {
            return userName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getSex() {
            return sex;
        }

        public int getEmpiricalLevel() {
            return empiricalLevel;
        }

        public String getEmpiricalDisname() {
            return empiricalDisname;
        }

        public String getContent() {
            return content;
        }

        public String getTimeStr() {
            return timeStr;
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

        public int getReplyNum() {
            return replyNum;
        }

        public int getMomentComId() {
            return momentComId;
        }

        public void setMomentComId(int momentComId) {
            this.momentComId = momentComId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public List<DataBean> getChildrens() {
            return childrens;
        }
    }
}
