package com.jalmetec.mycommunity.iview.audit;

public interface IAuditView {
    void onAuditSuccess();
    void onError(String errorString);
}
