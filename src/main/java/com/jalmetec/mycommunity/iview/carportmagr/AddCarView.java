package com.jalmetec.mycommunity.iview.carportmagr;

public interface AddCarView {
    void showReturn(boolean success, String msg);
    void modifyRetuen(boolean success, String msg);
}
