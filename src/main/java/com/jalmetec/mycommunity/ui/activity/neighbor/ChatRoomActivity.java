package com.jalmetec.mycommunity.ui.activity.neighbor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 聊天室：承载 ChatFragment，参数 userId（聊天室 id）和 chatType（3 = 聊天室）原样交给它
 */
public class ChatRoomActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ChatFragment chatFragment = new ChatFragment();
            chatFragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, chatFragment).commit();
        }
    }
}
