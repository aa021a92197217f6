package com.jalmetec.mycommunity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.hyphenate.chat.EMClient;
import com.jalmetec.mycommunity.ui.activity.neighbor.ChatFragment;
import com.jalmetec.mycommunity.ui.activity.neighbor.ChatRoomActivity;
import com.jalmetec.mycommunity.ui.activity.neighbor.ChatRoomDetailsActivity;
import com.jalmetec.mycommunity.ui.activity.neighbor.NeighborActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NeighborTest {

    @Test
    public void roomOfTheCommunityOpensItsChat() throws Exception {
        Backend.fresh();
        Backend.login("1");
        NeighborActivity neighbor = Robolectric.buildActivity(NeighborActivity.class).setup().get();
        ListView rooms = neighbor.findViewById(R.id.chatroom_list);
        Backend.waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getCount() == 2);
        android.view.View first = rooms.getAdapter().getView(0, null, rooms);
        assertEquals("阳光花园业主群", ((TextView) first.findViewById(R.id.chatroom_title)).getText().toString());
        first.performClick();
        Backend.waitFor(() -> shadowOf(neighbor).peekNextStartedActivity() != null);
        Intent chat = shadowOf(neighbor).getNextStartedActivity();
        assertEquals("801", chat.getStringExtra("userId"));

        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, chat).setup().get();
        assertTrue(room.getSupportFragmentManager().getFragments().get(0) instanceof ChatFragment);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.chat.user");
    }

    @Test
    public void roomOwnerMakesAMemberAManager() throws Exception {
        StubServer server = Backend.fresh();
        Backend.login("1");
        System.setProperty("stub.chat.user", "em1"); // the owner of room 802 (made on first use)
        EMClient.getInstance().chatroomManager().joinChatRoom("802");
        System.setProperty("stub.chat.user", "em2");
        EMClient.getInstance().chatroomManager().joinChatRoom("802");
        System.setProperty("stub.chat.user", "em1");
        server.find("chatOwners", "emUserId", "em1").addProperty("chatRoomId", "802");
        Robolectric.buildActivity(NeighborActivity.class).setup();

        Intent details = new Intent(RuntimeEnvironment.getApplication(), ChatRoomDetailsActivity.class).putExtra("roomId", "802");
        ChatRoomDetailsActivity room = Robolectric.buildActivity(ChatRoomDetailsActivity.class, details).setup().get();
        GridView members = room.findViewById(R.id.chatroom_member);
        Backend.waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() == 2);
        members.getAdapter().getView(1, null, members).performClick();
        ListView actions = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        actions.performItemClick(null, 0, 0);
        Backend.waitFor(() -> server.find("chatOwners", "emUserId", "em2") != null);
    }
}
