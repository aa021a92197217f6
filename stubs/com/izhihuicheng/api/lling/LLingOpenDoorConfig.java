// Stand-in for the LLing door SDK's open-door settings: the open type, door keys and accounts.
package com.izhihuicheng.api.lling;

public class LLingOpenDoorConfig {
    final int type;
    final String[] keys;
    final String[] accounts;

    public LLingOpenDoorConfig(int type, String[] keys) {
        this(type, keys, null);
    }

    public LLingOpenDoorConfig(int type, String[] keys, String[] accounts) {
        this.type = type;
        this.keys = keys;
        this.accounts = accounts;
    }
}
