package com.jalmetec.mycommunity.iview.EquipManage;

public interface IEquipmentMrgView {
    void loading();
    void showing();
    void showTyping();
    void error(int errCode, String errInfo);
}
