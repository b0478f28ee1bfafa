package com.myapp.happy.bean;

import java.util.List;

/**
 * Wraps one DataBean holding a totalCount and a list of ListBean comments; unlike most answers
 * here it carries no code field.
 */
public class CommentBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * totalCount is held apart from list and is not derived from the list's size.
         */
        private int totalCount;
        private List<ListBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Same item names as PingLunBean, which reads the same comment list.
         */
        public static class ListBean {
            /**
             * UserHeadImg and UserName begin with capitals, unlike the other fields, so any
             * name-based mapping must match that case exactly.
             */
            private String UserHeadImg;
            /**
             * isVip is a boxed Integer, so it is null when absent, and unboxing it to int then
             * throws NullPointerException.
             */
            private Integer isVip;
            private String UserName;
            private String comment;
            private String commentTime;

            public String getUserHeadImg() {
                return UserHeadImg;
            }

            public Integer getIsVip() {
                return isVip;
            }

            public String getUserName() {
                return UserName;
            }

            public String getComment() {
                return comment;
            }

            public String getCommentTime() {
                return commentTime;
            }
        }
    }
}
