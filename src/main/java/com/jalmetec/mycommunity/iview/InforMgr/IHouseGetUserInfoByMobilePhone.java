package com.jalmetec.mycommunity.iview.InforMgr;

import com.jalmetec.mycommunity.entity.HouseUser;

public interface IHouseGetUserInfoByMobilePhone {
    void showHouseUser(HouseUser user);
    void showResult(String result);
}
