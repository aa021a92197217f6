package com.jalmetec.mycommunity.iview.WorkTask.sendorders;

import com.jalmetec.mycommunity.bean.EvaluateVoBean;
import com.jalmetec.mycommunity.bean.FeedDetailBean;

import java.util.List;

public interface IFeedDetailView {
    void onFeedDetailSuccess(FeedDetailBean feedDetailBean, List<EvaluateVoBean> dataList);
    void onFeedDetailError(String error);
}
