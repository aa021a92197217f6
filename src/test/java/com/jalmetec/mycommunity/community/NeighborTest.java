package com.jalmetec.mycommunity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.neighbor.ChatFragment;
import com.jalmetec.mycommunity.ui.activity.neighbor.ChatRoomActivity;
import com.jalmetec.mycommunity.ui.activity.neighbor.NeighborActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
