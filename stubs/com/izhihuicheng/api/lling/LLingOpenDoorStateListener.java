// Stand-in for the LLing door SDK's progress listener.
package com.izhihuicheng.api.lling;

public interface LLingOpenDoorStateListener {
    void onRunning();

    void onOpenSuccess(String name, String serialNumber, int openType);

    void onOpenFaild(int errorCode, int code, String state, String serialNumber, String msg);

    void onConnectting(String name, String serialNumber, int openType);

    void onFoundDevice(String name, String serialNumber, int openType);
}
