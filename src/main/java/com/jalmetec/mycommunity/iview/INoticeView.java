package com.jalmetec.mycommunity.iview;

import com.jalmetec.mycommunity.entity.NoticeOrders;

import java.util.List;

public interface INoticeView {
    void showReturn(List<NoticeOrders> list);
    void loadingStatus();
    void upLoadSuccesStatus();
}
