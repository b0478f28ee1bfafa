/*
 * A code and a list of DataBean entries, each carrying just one disName string.
 */
package com.myapp.happy.bean;

import java.util.List;

public class SearchHotBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * With one field, a list of these reduces directly to a list of names.
     */
    public static class DataBean {
        private String disName;

        public String getDisName() {
            return disName;
        }
    }
}
