/*
 * A code and a list of TouXiang entries, each with an id, a title and a list of image strings.
 */
package com.myapp.happy.bean;

import java.util.List;

public class TouXiangBean {
    private int code;
    private List<TouXiang> data;

    public int getCode() {
        return code;
    }

    public List<TouXiang> getData() {
        return data;
    }

    public static class TouXiang {
        private int id;
        private String title;
        /**
         * imgs is a real List here, unlike the single images string in QuanziBean, and is null if
         * absent.
         */
        private List<String> imgs;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
