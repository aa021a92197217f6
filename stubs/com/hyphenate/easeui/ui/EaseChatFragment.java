// Stand-in for EaseUI's chat screen: a title bar, the room's messages and a box to send typed ones, on the
// in-memory chat service. Arguments: "userId" = room id, "chatType" (3 = chat room).
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMChatRoomManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

public class EaseChatFragment extends Fragment {
    protected int chatType;
    protected String toChatUsername;
    private EaseChatFragmentHelper helper;
    private EaseTitleBar titleBar;
    private ArrayAdapter<String> adapter;
    private EditText input;

    public interface EaseChatFragmentHelper {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    public void setChatFragmentListener(EaseChatFragmentHelper helper) {
        this.helper = helper;
    }

    private EMChatRoomManager rooms() {
        return EMClient.getInstance().chatroomManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        chatType = args.getInt("chatType", 1);
        toChatUsername = args.getString("userId");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(getContext());
        root.addView(titleBar);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString());
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpView();
    }

    protected void setUpView() {
        titleBar.setTitle(rooms().getChatRoom(toChatUsername).getName());
        titleBar.getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView details = new TextView(getContext());
        details.setText("详情");
        details.setTextColor(0xFFFFFFFF);
        details.setGravity(Gravity.CENTER);
        titleBar.getRightLayout().addView(details, new RelativeLayout.LayoutParams(-1, -1));
        titleBar.getRightLayout().setVisibility(View.VISIBLE);
        titleBar.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (helper != null) {
                    helper.onEnterToChatDetails();
                }
            }
        });
        showMessages();
    }

    /** Joins the chat room as the current user. */
    protected void onChatRoomViewCreation() {
        rooms().joinChatRoom(toChatUsername);
    }

    private void sendText(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        if (helper != null) {
            helper.onSetMessageAttributes(message);
        }
        rooms().sendMessage(message);
        input.setText("");
        showMessages();
    }

    private void showMessages() {
        adapter.clear();
        for (EMMessage m : rooms().getMessages(toChatUsername)) {
            adapter.add(m.getFrom() + ": " + m.getText());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (chatType == 3 && toChatUsername != null) {
            rooms().leaveChatRoom(toChatUsername);
        }
    }
}
