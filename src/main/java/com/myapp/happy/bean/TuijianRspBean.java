/*
 * No code field; one DataBean holds three separate SucaiBean lists, and any of them may be null if
 * the answer left it out.
 */
package com.myapp.happy.bean;

import java.util.List;

/**
 * The recommended items of the three kinds.
 */
public class TuijianRspBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Getters return these lists themselves, so changing a returned list changes what the bean
         * holds.
         */
        private List<SucaiBean> imageData;
        private List<SucaiBean> textData;
        private List<SucaiBean> headImageData;

        public List<SucaiBean> getImageData() {
            return imageData;
        }

        public List<SucaiBean> getTextData() {
            return textData;
        }

        public List<SucaiBean> getHeadImageData() {
            return headImageData;
        }
    }
}
