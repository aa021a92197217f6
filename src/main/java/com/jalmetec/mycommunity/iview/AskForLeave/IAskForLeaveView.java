package com.jalmetec.mycommunity.iview.AskForLeave;

public interface IAskForLeaveView {
    void onCommitFail(String msg);
    void onCommitSucc(String msg);
}
