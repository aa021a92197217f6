package com.jalmetec.mycommunity.iview.dryclean;

public interface IOrderPersonInfoView {
    void onSuccess(String contacts, String telphone, String address);
    void onInfoError(String result);
}
