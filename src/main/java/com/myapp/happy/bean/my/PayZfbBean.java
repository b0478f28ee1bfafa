/*
 * Holds a payment order reply as parsed: a numeric code, plus a nested DataBean with the order
 * number and the form string.
 */
package com.myapp.happy.bean.my;

public class PayZfbBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String form; // 支付宝的订单串

        public String getOrderNo() {
            return orderNo;
        }

        public String getForm() {
            return form;
        }
    }
}
