package com.jalmetec.mycommunity.iview.MorningRead;

import com.jalmetec.mycommunity.entity.MorningRead;

import java.util.ArrayList;

public interface IMorningReadHistoryView {
    void showHistoryList(ArrayList<MorningRead> historyList);
    void showResult(String result);
}
