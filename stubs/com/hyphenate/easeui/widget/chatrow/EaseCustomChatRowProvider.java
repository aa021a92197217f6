// Stand-in for EaseUI's custom message row provider (none is used).
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
