/*
 * A list of DataBean goods with no code field; each has an id, display text, an images string, an
 * int price, a stock count and two int flags.
 */
package com.myapp.happy.bean.my;

import java.util.List;

public class IntegralShopListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String goodsDisplay;
        /**
         * goodsImgs is one String, not a list.
         */
        private String goodsImgs;
        private int goodsPrice;
        /**
         * stock is a plain int, 0 when unset, so an absent value looks the same as an empty stock.
         */
        private int stock;
        /**
         * needShip and enabled are int flags kept as sent, not booleans.
         */
        private int needShip;
        private int enabled;

        public int getId() {
            return id;
        }

        public String getGoodsDisplay() {
            return goodsDisplay;
        }

        public String getGoodsImgs() {
            return goodsImgs;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getNeedShip() {
            return needShip;
        }

        public int getEnabled() {
            return enabled;
        }
    }
}
