/*
 * A code and a list of DataBean entries, each with a string code, name, memo, button text and
 * image, plus the no and useNo counters.
 */
package com.myapp.happy.bean.my;

import java.util.List;

public class ChengzhangListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This inner code is a String, distinct from the outer int code of the answer.
         */
        private String code;
        private String disName;
        private String memo;
        private String btnText;
        private String img;
        /**
         * no and useNo are plain ints, so unset values read as 0, unlike the Integer pair in
         * TaskCenterBean, which reads as null.
         */
        private int no;
        private int useNo;

        public String getCode() {
            return code;
        }

        public String getDisName() {
            return disName;
        }

        public String getMemo() {
            return memo;
        }

        public String getBtnText() {
            return btnText;
        }

        public String getImg() {
            return img;
        }

        public int getNo() {
            return no;
        }

        public int getUseNo() {
            return useNo;
        }
    }
}
