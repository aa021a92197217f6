// Stand-in for the Hyphenate chat room manager: rooms live in memory. A room not seen before is made on first use,
// named by its id and owned by the current user.
package com.hyphenate.chat;

import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMChatRoomManager {
    private final Map<String, EMChatRoom> rooms = new HashMap<>();
    private final List<EMChatRoomChangeListener> listeners = new ArrayList<>();

    public synchronized EMChatRoom getChatRoom(String roomId) {
        EMChatRoom room = rooms.get(roomId);
        if (room == null) {
            room = new EMChatRoom(roomId, roomId, EMClient.getInstance().getCurrentUser());
            rooms.put(roomId, room);
        }
        return room;
    }

    public synchronized void addChatRoomChangeListener(EMChatRoomChangeListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeChatRoomListener(EMChatRoomChangeListener listener) {
        listeners.remove(listener);
    }

    public EMChatRoom fetchChatRoomFromServer(String roomId, boolean fetchMembers) throws HyphenateException {
        if (roomId == null || roomId.isEmpty()) {
            throw new HyphenateException("invalid room id");
        }
        return getChatRoom(roomId);
    }

    /** One page (numbered from 0) of the room's members. */
    public synchronized List<String> fetchChatRoomMembers(String roomId, int page, int pageSize) throws HyphenateException {
        List<String> members = fetchChatRoomFromServer(roomId, true).members;
        int from = Math.min(members.size(), page * pageSize);
        return new ArrayList<>(members.subList(from, Math.min(members.size(), from + pageSize)));
    }

    public synchronized void joinChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        String me = EMClient.getInstance().getCurrentUser();
        if (!room.members.contains(me)) {
            room.members.add(me);
        }
    }

    public synchronized void leaveChatRoom(String roomId) {
        EMChatRoom room = getChatRoom(roomId);
        if (!room.owner.equals(EMClient.getInstance().getCurrentUser())) {
            room.members.remove(EMClient.getInstance().getCurrentUser());
        }
    }

    public synchronized List<EMMessage> getMessages(String roomId) {
        return new ArrayList<>(getChatRoom(roomId).messages);
    }

    public synchronized void sendMessage(EMMessage message) {
        getChatRoom(message.getTo()).messages.add(message);
    }
}
