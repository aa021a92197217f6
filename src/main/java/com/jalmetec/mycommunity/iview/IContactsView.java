package com.jalmetec.mycommunity.iview;

public interface IContactsView {
    void showContactsResult(String contactsStatusDesc);
    void showLoading();
    void showContactsList(boolean hasSelect);
    void setmFirstRefreshView(boolean mFirstRefreshView);
}
