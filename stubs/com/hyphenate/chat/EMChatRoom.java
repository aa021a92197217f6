// Stand-in for a Hyphenate chat room: name, owner, members and its messages.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMChatRoom {
    final String id, name, owner;
    final List<String> members = new ArrayList<>();
    final List<EMMessage> messages = new ArrayList<>();

    EMChatRoom(String id, String name, String owner) {
        this.id = id;
        this.name = name;
        this.owner = owner;
        members.add(owner);
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }
}
