package com.jalmetec.mycommunity.iview;

public interface ILoginView {
    void showLoginResult(String msg);
    void stepHomeView();
    void retryLogin();
}
