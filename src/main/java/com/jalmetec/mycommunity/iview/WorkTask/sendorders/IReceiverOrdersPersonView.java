package com.jalmetec.mycommunity.iview.WorkTask.sendorders;

import com.jalmetec.mycommunity.bean.ReceiverOrdersPersonBean;

import java.util.List;

public interface IReceiverOrdersPersonView {
    void onReceiverOrdersPersonSuccess(List<ReceiverOrdersPersonBean> beans);
    void onReceiverOrdersPersonError(String msg);
}
