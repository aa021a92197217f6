/*
 * Chat screen built on the EaseUI chat fragment. It acts as its own helper, so the base class
 * calls back into it for clicks and menu events. For a chat room it registers a room listener in
 * setUpView and unregisters it in onDestroy. The listener ignores events for other rooms and
 * closes the activity when the room is destroyed or a removal event arrives. For joins and exits
 * it shows a toast with the member's nickname and posts an EventBusMsgBean on the default
 * EventBus.
 */
package com.jalmetec.mycommunity.ui.activity.neighbor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.EventBusMsgBean;
import com.jalmetec.mycommunity.utils.MemberInfoUtils;

import de.greenrobot.event.EventBus;

/**
 * EasemobUI聊天页面fragment
 */
public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Holds the last posted bean; a fresh one is built for each join or exit event.
     */
    private EventBusMsgBean eventBusMsgBean;


    private MemberInfoUtils memberInfoUtils;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before the base view is built, because the room listener reads nicknames through
        // it.
        memberInfoUtils = new MemberInfoUtils(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化聊天View
     */
    @Override
    protected void setUpView() {
        setChatFragmentListener(this);//设置代理
        if (chatType == 3) {//聊天室
            chatRoomListener=new ChatRoomListener();
            EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomListener);
            onChatRoomViewCreation();
        }
        super.setUpView();
    }

    /**
     * Null unless the chat type is 3, which is why onDestroy checks it before unregistering.
     */
    protected ChatRoomListener chatRoomListener;
    @Override
    public void onEnterToChatDetails() {
        // The conversation id toChatUsername is passed as the room id, so the details screen opens
        // for the room being viewed.
        startActivity(new Intent(getContext(), ChatRoomDetailsActivity.class).putExtra("roomId",toChatUsername));
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {

        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }
    @Override
    public void onSetMessageAttributes(EMMessage message) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(chatRoomListener!=null){
            EMClient.getInstance().chatroomManager().removeChatRoomListener(chatRoomListener);
        }
    }
    /**
     * Receives room events. Each handler first checks that roomId is the room this fragment shows,
     * and toasts and finishing are posted through runOnUiThread.
     */
    class ChatRoomListener extends EaseChatRoomListener {
        @Override
        public void onChatRoomDestroyed(final String roomId, String roomName) {
            // The activity is finished only if it still exists and is not already finishing, so a
            // second event does not finish it twice.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (roomId.equals(toChatUsername)) {
                        Toast.makeText(getActivity(), R.string.the_current_chat_room_destroyed, Toast.LENGTH_SHORT).show();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onRemovedFromChatRoom(final String roomId, String roomName, String participant) {
            // Handled the same way as a destroyed room, with a different message, when a removal
            // event arrives.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (roomId.equals(toChatUsername)) {
                        Toast.makeText(getActivity(), R.string.quiting_the_chat_room, Toast.LENGTH_SHORT).show();
                        Activity activity = getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            });
        }

        @Override
        public void onMemberJoined(String roomId, final String participant) {
            // Events for other rooms are skipped entirely, with no toast and no EventBus post.
            if(roomId.equals(toChatUsername)) {
                //加入群聊
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), memberInfoUtils.getMemberInfo(participant).getNickname() + "加入了聊天室", Toast.LENGTH_SHORT).show();
                    }
                });
                // The EventBus post happens on the listener's thread straight away, not inside the
                // UI runnable; subscribers receive isjoin true and the participant's id.
                eventBusMsgBean = new EventBusMsgBean();
                eventBusMsgBean.setIsjoin(true);
                eventBusMsgBean.setEmUserId(participant);
                EventBus.getDefault().post(eventBusMsgBean);
            }

        }
        @Override
        public void onMemberExited(String roomId, String roomName, final String participant) {
            if(roomId.equals(toChatUsername)) {
                //退出群聊
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getActivity(), memberInfoUtils.getMemberInfo(participant).getNickname() + "离开了聊天室", Toast.LENGTH_SHORT).show();
                    }
                });
                // Mirrors onMemberJoined with isjoin false, so subscribers can tell exits from
                // joins.
                eventBusMsgBean = new EventBusMsgBean();
                eventBusMsgBean.setIsjoin(false);
                eventBusMsgBean.setEmUserId(participant);
                EventBus.getDefault().post(eventBusMsgBean);
            }

        }
    }
}
