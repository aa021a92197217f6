package com.jalmetec.mycommunity.bean;

import java.util.List;

/**
 * The body of saveOrder; Gson writes the field names as the keys.
 */
public class SubmitGoodsOrderBean {
    private String isFreight;
    private String freight;
    private String orderNo;
    private String orderMoney;
    private String payType;
    private String orderCount;
    private List<GoodsIdListBean> goodsIdList;

    public void setIsFreight(String isFreight) {
        this.isFreight = isFreight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setGoodsIdList(List<GoodsIdListBean> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public static class GoodsIdListBean {
        private String orderNo;
        private String marketPrice;
        private int goodCount;
        private String id;

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public void setGoodCount(int goodCount) {
            this.goodCount = goodCount;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
