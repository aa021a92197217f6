package com.jalmetec.mycommunity.iview.dryclean;

public interface ISubmitOrderView {
    void onSubmitOrderSuccess();
    void onSubmitOrderError(String result);
}
