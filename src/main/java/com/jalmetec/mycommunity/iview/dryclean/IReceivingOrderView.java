package com.jalmetec.mycommunity.iview.dryclean;

public interface IReceivingOrderView {
    void onSuccess();
    void onError(String error);
}
