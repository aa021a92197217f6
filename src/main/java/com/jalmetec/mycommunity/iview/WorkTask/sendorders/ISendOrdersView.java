package com.jalmetec.mycommunity.iview.WorkTask.sendorders;

public interface ISendOrdersView {
    void onSendOrdersSuccess();
    void onSendOrdersError(String msg);
}
