package com.jalmetec.mycommunity.bean;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 聊天室成员：昵称和头像地址
 */
@Getter
@AllArgsConstructor
public class ChatRoomMemberInfo {
    private String nickname;
    private String photo;
}
