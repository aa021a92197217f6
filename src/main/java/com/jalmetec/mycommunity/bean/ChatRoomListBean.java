package com.jalmetec.mycommunity.bean;

import java.util.List;

import lombok.Getter;

/**
 * 聊天室列表
 */
@Getter
public class ChatRoomListBean {
    private int status;
    private DataBean data;

    @Getter
    public static class DataBean {
        private List<ResultListBean> resultList;

        @Getter
        public static class ResultListBean {
            private String roomId;
            private String roomsName;
            private String roomsDescription;
            private String roomsMaxusers;
            private String roomimageUrl;
        }
    }
}
