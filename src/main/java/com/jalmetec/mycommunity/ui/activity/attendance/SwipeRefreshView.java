package com.jalmetec.mycommunity.ui.activity.attendance;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 下拉刷新的列表容器：页大小 itemCount 随调用方设置
 */
public class SwipeRefreshView extends SwipeRefreshLayout {
    private int itemCount;

    public SwipeRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
