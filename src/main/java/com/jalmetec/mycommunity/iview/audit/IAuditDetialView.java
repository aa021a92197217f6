package com.jalmetec.mycommunity.iview.audit;

import com.jalmetec.mycommunity.bean.AudirDetailBean;

public interface IAuditDetialView {
    void onSuccess(AudirDetailBean audirDetailBean);
    void onError(String errorString);
}
