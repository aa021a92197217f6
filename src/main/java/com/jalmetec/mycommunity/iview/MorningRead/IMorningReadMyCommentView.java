package com.jalmetec.mycommunity.iview.MorningRead;

public interface IMorningReadMyCommentView {
    void commitCommentSucc();
    void showCommentResult(String msg);
}
