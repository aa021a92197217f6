package com.jalmetec.mycommunity.iview;

import com.jalmetec.mycommunity.entity.MeOrder;
import com.jalmetec.mycommunity.entity.SwitchMeOrder;

import java.util.List;

public interface IMeView {
    void showLoading();
    void initansy(MeOrder order);
    void showmyimage(String imageUrl);
    void erray(String error);
    void ShowSwitchMe(List<SwitchMeOrder> list);
    void showContactsResult();
}
