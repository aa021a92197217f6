package com.jalmetec.mycommunity.iview.WorkTask;

public interface IWorkTaskFeedBackView {
    void showFailResult(String msg);
    void showFeedBackSucc(String msg);
}
