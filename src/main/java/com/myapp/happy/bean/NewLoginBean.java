/*
 * A code plus one DataBean carrying a token string and an int id.
 */
package com.myapp.happy.bean;

public class NewLoginBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * token is null and id 0 if the answer left them out.
         */
        private String token;
        private int id;

        public String getToken() {
            return token;
        }

        public int getId() {
            return id;
        }
    }
}
