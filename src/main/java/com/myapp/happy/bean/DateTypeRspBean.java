/*
 * A code and a list of DataBean categories; DataBean also has a public constructor, so a category
 * can be built in code as well as read from an answer.
 */
package com.myapp.happy.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The categories of one DataType.
 */
public class DateTypeRspBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable lets a single category go into a Bundle or Intent extra; the outer class is not
     * Serializable.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String disName;
        private String idpath; // id 为 -1 时的排序：new、hot、rec、follow

        /**
         * Sets all three fields at once, since the class has no setters.
         */
        public DataBean(int id, String disName, String idpath) {
            this.id = id;
            this.disName = disName;
            this.idpath = idpath;
        }

        public int getId() {
            return id;
        }

        public String getDisName() {
            return disName;
        }

        public String getIdpath() {
            return idpath;
        }
    }
}
