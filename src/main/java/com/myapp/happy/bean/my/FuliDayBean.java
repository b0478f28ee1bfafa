/*
 * A code and one DataBean whose signIntegral is a single string; turning it into numbers means
 * splitting and parsing it.
 */
package com.myapp.happy.bean.my;

public class FuliDayBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String signIntegral; // 七天的金币，逗号分隔

        public String getSignIntegral() {
            return signIntegral;
        }
    }
}
