package com.jalmetec.mycommunity.iview.EquipManage;

public interface IEquipmentMaintenRecordView {
    void hideWaitting();
    void showWaitting();
    void showRecord();
}
