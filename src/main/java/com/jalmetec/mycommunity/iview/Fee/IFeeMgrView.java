package com.jalmetec.mycommunity.iview.Fee;

import com.jalmetec.mycommunity.entity.BuildingOfBill;

import java.util.List;

public interface IFeeMgrView {
    void loading();
    void error(int code, String msg);
    void show(List<BuildingOfBill> list, boolean isRefresh);
}
