/*
 * Only a nested DataBean, with no code or envelope fields: a head image, user name, content and an
 * images string, plus two lists, one of CollListBean entries and one of ReplyListBean entries.
 * Both lists are returned as stored and are null when absent.
 */
package com.myapp.happy.bean;

import java.util.List;

public class QuanziMessageBean {
    public static class DataBean {
        private String headImg;
        private String userName;
        private String content;
        private String images;
        private List<CollListBean> collList;
        private List<ReplyListBean> replyList;

        public String getHeadImg() {
            return headImg;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public List<CollListBean> getCollList() {
            return collList;
        }

        public List<ReplyListBean> getReplyList() {
            return replyList;
        }

        /**
         * Each entry has userHeadImg, an int isVip, a userName and cTime; getcTime keeps the
         * lower-case c of the field name.
         */
        public static class CollListBean {
            private String userHeadImg;
            private int isVip;
            private String userName;
            private String cTime;

            public String getUserHeadImg() {
                return userHeadImg;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getUserName() {
                return userName;
            }

            public String getcTime() {
                return cTime;
            }
        }

        /**
         * Its image field is headImg where CollListBean uses userHeadImg, its time is
         * uploadTimeStr rather than cTime, and only it adds content.
         */
        public static class ReplyListBean {
            private String headImg;
            private int isVip;
            private String userName;
            private String uploadTimeStr;
            private String content;

            public String getHeadImg() {
                return headImg;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getUserName() {
                return userName;
            }

            public String getUploadTimeStr() {
                return uploadTimeStr;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
