package com.jalmetec.mycommunity.iview.audit;

import com.jalmetec.mycommunity.bean.AudirListBean;

import java.util.List;

public interface IAuditListView {
    void onSuccess(List<AudirListBean> list);
    void onError(String errorString);
}
