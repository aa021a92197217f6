package com.jalmetec.mycommunity.iview;

public interface ICurCommunityView {
    void refreshCurCommutity();
}
