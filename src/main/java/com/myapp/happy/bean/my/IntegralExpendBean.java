/*
 * Only a nested DataBean: a head image, isVip flag and user name, plus integralREType and
 * integralNum.
 */
package com.myapp.happy.bean.my;

public class IntegralExpendBean {
    public static class DataBean {
        private String headImg;
        private int isVip;
        private String userName;
        /**
         * integralREType is a String here but an int in YueDouBilBean, so values from the two
         * cannot be compared directly.
         */
        private String integralREType;
        private int integralNum;

        public String getHeadImg() {
            return headImg;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getUserName() {
            return userName;
        }

        public String getIntegralREType() {
            return integralREType;
        }

        public int getIntegralNum() {
            return integralNum;
        }
    }
}
