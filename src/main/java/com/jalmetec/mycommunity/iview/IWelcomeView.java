package com.jalmetec.mycommunity.iview;

public interface IWelcomeView {
    void stepGuideView();
    void stepLoginView();
    void stepHomeView();
}
