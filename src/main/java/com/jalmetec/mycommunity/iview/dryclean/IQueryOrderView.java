package com.jalmetec.mycommunity.iview.dryclean;

public interface IQueryOrderView {
    void onQueryOrderSuccess(String status);
    void onQueryOrderError(String result);
}
