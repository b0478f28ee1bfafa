/*
 * A code, a message string (not error, as in the other envelopes) and a list of Datas entries.
 * Each entry holds an author profile (userid, name, head image, sex, VIP flag, level and rank),
 * then content, media paths, a time string and counters. Only followUser, agree, admireNum and
 * replyNum have setters, so these four can be changed on a shown entry without reloading it, while
 * everything else is read-only.
 */
package com.myapp.happy.bean;

import java.util.List;

public class QuanziBean {
    private int code;
    private List<Datas> data;
    private String message;

    public int getCode() {
        return code;
    }

    public List<Datas> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One entry of the list; its id is separate from userid, which belongs to the profile fields.
     */
    public static class Datas {
        private int id;
        private int userid;
        private String userName;
        private String headImg;
        private int sex;
        private int isVip;
        private int empiricalLevel;
        private String empiricalDisname;
        private String userRank;
        private int followUser;
        private String content;
        /**
         * images is a single String, not a list; splitting it into several images is left to the
         * caller.
         */
        private String images;
        /**
         * videoPath and mp3Path are separate strings, so one entry can hold either, both or
         * neither.
         */
        private String videoPath;
        private String mp3Path;
        private String timeStr;
        /**
         * agree is an int kept beside admireNum; the two setters are independent, so changing one
         * does not adjust the other.
         */
        private int agree;
        private int admireNum;
        private int shareNum;
        /**
         * replyNum has a setter too, so a reply count can be raised locally after a reply is
         * posted.
         */
        private int replyNum;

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

        public int getSex() {
            return sex;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getEmpiricalLevel() {
            return empiricalLevel;
        }

        public String getEmpiricalDisname() {
            return empiricalDisname;
        }

        public String getUserRank() {
            return userRank;
        }

        public int getFollowUser() {
            return followUser;
        }

        public void setFollowUser(int followUser) {
            this.followUser = followUser;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public String getVideoPath() {
            return videoPath;
        }

        public String getMp3Path() {
            return mp3Path;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public int getAgree() {
            return agree;
        }

        public void setAgree(int agree) {
            this.agree = agree;
        }

        public int getAdmireNum() {
            return admireNum;
        }

        public void setAdmireNum(int admireNum) {
            this.admireNum = admireNum;
        }

        public int getShareNum() {
            return shareNum;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }
    }
}
