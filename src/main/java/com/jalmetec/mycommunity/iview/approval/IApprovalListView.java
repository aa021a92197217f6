/*
 * View contract for approval lists: shows a typed Approve list with a refresh flag, and toggles a
 * waiting indicator.
 */
package com.jalmetec.mycommunity.iview.approval;

import com.jalmetec.mycommunity.entity.approve.Approve;

import java.util.ArrayList;

public interface IApprovalListView {
    void showApprovalList(int type, ArrayList<Approve> approveArrayList, boolean refresh);

    void showWaitting();

    void hideWaitting();
}
