package com.jalmetec.mycommunity.iview;

public interface IUpdpwdView {
    void showRelues(String msg);
    void logout();
}
