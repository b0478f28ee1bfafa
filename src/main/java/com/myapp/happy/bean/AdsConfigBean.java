package com.myapp.happy.bean;

import java.util.List;

/**
 * The ad switches from the config answer: one name/value pair per ad slot.
 */
public class AdsConfigBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String disName;
        private String disValue;

        public String getDisName() {
            return disName;
        }

        public String getDisValue() {
            return disValue;
        }
    }
}
