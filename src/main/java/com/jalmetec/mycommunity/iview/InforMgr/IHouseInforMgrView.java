package com.jalmetec.mycommunity.iview.InforMgr;

import com.jalmetec.mycommunity.entity.HouseInfo;

import java.util.ArrayList;

public interface IHouseInforMgrView {
    void showFailResult(String result);
    void showHouseList(ArrayList<HouseInfo> list, boolean isComplete);
}
