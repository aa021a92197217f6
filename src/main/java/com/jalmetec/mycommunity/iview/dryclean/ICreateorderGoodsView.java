package com.jalmetec.mycommunity.iview.dryclean;

import com.jalmetec.mycommunity.bean.CreateorderGoodsBean;

import java.util.ArrayList;

public interface ICreateorderGoodsView {
    void onCreateorderGoodsSuccess(ArrayList<CreateorderGoodsBean> dataList);
    void onCreateorderGoodsError(String result);
    void noGoodsData();
}
