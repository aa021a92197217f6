package com.jalmetec.mycommunity.iview.dryclean;

import com.jalmetec.mycommunity.bean.CreateOrderGoodsClassifyBean;

import java.util.ArrayList;

public interface ICreateOrderGoodsClassifyView {
    void onGoodsClassifySuccess(ArrayList<CreateOrderGoodsClassifyBean> dataList);
    void onGoodsClassifyError(String result);
    void noData();
}
