package com.jalmetec.mycommunity.iview.InforMgr;

import com.jalmetec.mycommunity.entity.HouseInfo;

public interface IHouseDetailInfoView {
    void showHouseInfo(HouseInfo houseInfo);
    void showResult(String result);
}
