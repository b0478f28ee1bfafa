/*
 * A code and one DataBean holding an order number plus the appid, partnerid, prepayid, package,
 * noncestr, timestamp and sign strings that a payment request is built from.
 */
package com.myapp.happy.bean.my;

import com.google.gson.annotations.SerializedName;

public class PayWxBean {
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
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a Java keyword, so the field is named packageX and SerializedName maps the
         * JSON key "package" onto it.
         */
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * timestamp is kept as a String, not a number, so it passes on exactly as sent.
         */
        private String timestamp;
        private String sign;

        /**
         * orderNo sits beside the request fields and is read separately from them.
         */
        public String getOrderNo() {
            return orderNo;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
