// Stand-in for the Hyphenate chat client: an in-memory chat service in this process, no server. The signed-in chat
// user is system property stub.chat.user (default "1"); the client counts as logged in until logout().
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private boolean loggedIn = true;

    public static EMClient getInstance() {
        return instance;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    public String getCurrentUser() {
        return System.getProperty("stub.chat.user", "1");
    }

    public boolean isLoggedInBefore() {
        return loggedIn;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        loggedIn = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
