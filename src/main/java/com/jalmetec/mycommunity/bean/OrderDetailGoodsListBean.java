package com.jalmetec.mycommunity.bean;

import java.util.List;

/**
 * The goods, money and pay type of a submitted order, as getcleanOrderGood answers them.
 */
public class OrderDetailGoodsListBean {
    private String freight;
    private String orderMoney;
    private String payType;
    private List<GoodsIdListBean> goodsIdList;

    public String getFreight() {
        return freight;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public String getPayType() {
        return payType;
    }

    public List<GoodsIdListBean> getGoodsIdList() {
        return goodsIdList;
    }

    public static class GoodsIdListBean {
        private String id;
        private String goodsName;
        private String imageUrl;
        private String marketPrice;
        private int goodCount;

        public String getId() {
            return id;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public int getGoodCount() {
            return goodCount;
        }
    }
}
