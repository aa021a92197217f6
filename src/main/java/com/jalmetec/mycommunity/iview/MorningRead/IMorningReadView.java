package com.jalmetec.mycommunity.iview.MorningRead;

import com.jalmetec.mycommunity.entity.MorningRead;
import com.jalmetec.mycommunity.entity.MorningReadComment;

import java.util.ArrayList;

public interface IMorningReadView {
    void showMorningRead(MorningRead morningReadInfo);
    void showMorningReadResult(String result);
    void showComment(ArrayList<MorningReadComment> morningReadCommentList, boolean isLastPage);
    void showCommentResult(String result);
}
