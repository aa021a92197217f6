package com.jalmetec.mycommunity.iview.dryclean;

public interface IQRPayView {
    void onQRPaySuccess(String payUrl);
    void onQRPayError(String result);
}
