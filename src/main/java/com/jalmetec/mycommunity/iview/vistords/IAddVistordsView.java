package com.jalmetec.mycommunity.iview.vistords;

public interface IAddVistordsView {
    void RequestReturn(String msg);
    void PostRequst();
    void loadingStatus();
    void upLoadSuccesStatus(String message);
    void errorStatus(int code);
}
