/*
 * Only a nested DataBean with an object name, a time string and an int integralNum.
 */
package com.myapp.happy.bean.my;

public class IntegralIncomeBean {
    public static class DataBean {
        private String objName;
        private String integralTime;
        /**
         * An int, so amounts here are whole numbers only.
         */
        private int integralNum;

        public String getObjName() {
            return objName;
        }

        public String getIntegralTime() {
            return integralTime;
        }

        public int getIntegralNum() {
            return integralNum;
        }
    }
}
