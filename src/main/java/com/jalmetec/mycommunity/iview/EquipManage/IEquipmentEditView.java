package com.jalmetec.mycommunity.iview.EquipManage;

public interface IEquipmentEditView {
    void loadingStatus();
    void errorStatus(int code, String msg);
    void finishStatus(int type);
}
