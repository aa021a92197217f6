package com.jalmetec.mycommunity.iview.approval;

public interface IApprovalView {
    void hideWaitting();
    void showWaitting();
    void modifyLeaveStatusSucc();
    void modifyApprovalPeasonSucc();
}
