// Stand-in for EaseUI's chat room listener base.
package com.hyphenate.easeui.ui;

import com.hyphenate.EMChatRoomChangeListener;

public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {
}
