package com.jalmetec.mycommunity.iview.InforMgr;

public interface IHouseInfoModifyView {
    void modifyHouseInfoSuccess();
    void showModifyResult(String result);
}
