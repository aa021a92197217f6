package com.jalmetec.mycommunity.iview.WorkTask.sendorders;

import com.jalmetec.mycommunity.bean.SendOrdersBean;

import java.util.List;

public interface ISendordersListView {
    void onSendordersListSuccess(List<SendOrdersBean> sendOrdersBeanList);
    void onSendordersListError(String errormess);
}
