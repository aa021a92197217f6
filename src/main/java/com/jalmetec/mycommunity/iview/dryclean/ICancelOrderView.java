package com.jalmetec.mycommunity.iview.dryclean;

public interface ICancelOrderView {
    void onCancelSuccess();
    void OnError(String result);
}
