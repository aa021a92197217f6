package com.jalmetec.mycommunity.iview.dryclean;

import com.jalmetec.mycommunity.bean.DryCleanListBean;

import java.util.ArrayList;

public interface IDryCleanView {
    void showData(ArrayList<DryCleanListBean> dataList, String result);
    void noData();
    void closeLoad();
    void stopRefresh();
}
