package com.jalmetec.mycommunity.iview.vistords;

import com.jalmetec.mycommunity.entity.AddVistordsOrders;

import java.util.List;

public interface ISelVistordsView {
    void loadingStatus();
    void upLoadSuccesStatus();
    void shouRelues(String msg);
    void RefreshItem(List<AddVistordsOrders> recordList);
}
