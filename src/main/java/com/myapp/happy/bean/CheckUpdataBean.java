/*
 * Getters only: code and the list are handed back as stored, and the list is null if the answer
 * never filled it.
 */
package com.myapp.happy.bean;

import java.util.List;

/**
 * The app versions from the update check, one entry per platform.
 */
public class CheckUpdataBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String app;
        /**
         * verCode is a String, so comparing versions needs parsing first; as plain text "10" sorts
         * before "9".
         */
        private String verCode;
        private String url;
        /**
         * An int flag, not a boolean, kept exactly as sent.
         */
        private int mustUpdate;
        private String des;

        public String getApp() {
            return app;
        }

        public String getVerCode() {
            return verCode;
        }

        public String getUrl() {
            return url;
        }

        public int getMustUpdate() {
            return mustUpdate;
        }

        public String getDes() {
            return des;
        }
    }
}
