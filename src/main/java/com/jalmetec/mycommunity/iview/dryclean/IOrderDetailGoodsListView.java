package com.jalmetec.mycommunity.iview.dryclean;

import com.jalmetec.mycommunity.bean.OrderDetailGoodsListBean;

public interface IOrderDetailGoodsListView {
    void onGoodsListSuccess(OrderDetailGoodsListBean goodsListBean);
    void onGoodsListError(String result);
}
