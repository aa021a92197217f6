package com.jalmetec.mycommunity.bean;

import lombok.Getter;

/**
 * 聊天室成员的昵称和头像（getNickName 的 data）
 */
@Getter
public class ChatRoomMemberDataInfo {
    private String nickName;
    private Object photo;
}
