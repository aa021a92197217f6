package com.jalmetec.mycommunity.iview.InforMgr;

public interface IHouseUserInfoModifyView {
    void addUserSuccess();
    void modifyUserSuccess();
    void deleteUserSuccess();
    void showResult(String result);
}
