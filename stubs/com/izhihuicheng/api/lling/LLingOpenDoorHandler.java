// Stand-in for the LLing door SDK (a BLE door opener device). Opening finds the door of the first key and opens it,
// unless system property stub.door.none is "true": then no door is in range and it fails with not-found (5).
package com.izhihuicheng.api.lling;

import android.content.Context;
import android.text.TextUtils;

public class LLingOpenDoorHandler {
    public static final int RS_CONN_NOFOUND = 5;
    private static LLingOpenDoorHandler single;

    public static synchronized LLingOpenDoorHandler getSingle(Context context) {
        if (single == null) {
            single = new LLingOpenDoorHandler();
        }
        return single;
    }

    public void doOpenDoor(LLingOpenDoorConfig config, LLingOpenDoorStateListener listener) {
        listener.onRunning();
        boolean noKey = config.keys == null || config.keys.length == 0;
        if (noKey || Boolean.getBoolean("stub.door.none")) {
            listener.onOpenFaild(RS_CONN_NOFOUND, 0, "notfound", "", "no door in range");
            return;
        }
        String serial = config.keys[0];
        listener.onFoundDevice("LLing door", serial, config.type);
        listener.onConnectting("LLing door", serial, config.type);
        listener.onOpenSuccess("LLing door", serial, config.type);
    }

    /** The user's door QR text: the open type, the keys and accounts, and the given validity value. */
    public String createUserQR(LLingOpenDoorConfig config, int value) {
        String accounts = config.accounts == null ? "" : TextUtils.join(",", config.accounts);
        return "LLING:" + config.type + ":" + TextUtils.join(",", config.keys) + ":" + accounts + ":" + value;
    }
}
