/*
 * Only a nested DataBean: goods name, int price, image, buy time and int state of one bought item.
 */
package com.myapp.happy.bean.my;

public class IntegralBuyListBean {
    public static class DataBean {
        private String goodsName;
        /**
         * goodsPrice is a whole int, unlike the double price in TouXBillBean.
         */
        private int goodsPrice;
        private String goodsImg;
        private String buyTime;
        private int state;

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getBuyTime() {
            return buyTime;
        }

        public int getState() {
            return state;
        }
    }
}
