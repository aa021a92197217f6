/*
 * View callbacks for leave history: a list of Approve records, or a failure message.
 */
package com.jalmetec.mycommunity.iview.AskForLeave;

import com.jalmetec.mycommunity.entity.approve.Approve;

import java.util.ArrayList;

public interface IAskForLeaveHistoryView {
    void showHistoryList(ArrayList<Approve> approveArrayList);

    void showFailReault(String result);
}
