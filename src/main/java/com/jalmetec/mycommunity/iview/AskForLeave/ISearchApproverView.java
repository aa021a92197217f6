package com.jalmetec.mycommunity.iview.AskForLeave;

import com.jalmetec.mycommunity.entity.ApproverSearchResultInfo;

import java.util.List;

public interface ISearchApproverView {
    void refreshResult(List<ApproverSearchResultInfo> infoList, boolean searchEnd);
    void hideWaitting();
    void showWaitting();
}
