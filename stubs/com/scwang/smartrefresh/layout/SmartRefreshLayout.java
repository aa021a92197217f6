// Stand-in for SmartRefreshLayout 1.0.x: wraps its content view; pulling down at the top refreshes, pulling up at
// the bottom loads more. The header/footer show over the content until finishRefresh()/finishLoadmore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private View header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean loadmoreWhenNotFull;
    private boolean refreshing, loading;
    private final int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float downY;
    private int pull; // 1 = pulling down, -1 = pulling up, 0 = none

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View place(View old, View view, int gravity) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setRefreshHeader(RefreshHeader header) {
        this.header = place(this.header, (View) header, Gravity.TOP);
    }

    public void setRefreshFooter(RefreshFooter footer) {
        this.footer = place(this.footer, (View) footer, Gravity.BOTTOM);
    }

    public void setEnableNestedScroll(boolean enabled) {
    }

    public void setEnableLoadmoreWhenContentNotFull(boolean enabled) {
        loadmoreWhenNotFull = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    @Override
    public void autoRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        show(header, true);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void autoLoadmore() {
        if (refreshing || loading) {
            return;
        }
        loading = true;
        show(footer, true);
        if (loadmoreListener != null) {
            loadmoreListener.onLoadmore(this);
        }
    }

    @Override
    public void finishRefresh() {
        refreshing = false;
        show(header, false);
    }

    @Override
    public void finishLoadmore() {
        loading = false;
        show(footer, false);
    }

    private void show(View v, boolean shown) {
        if (v != null) {
            v.setVisibility(shown ? VISIBLE : GONE);
            v.bringToFront();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v != header && v != footer) {
                return v;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            float dy = ev.getY() - downY;
            View c = content();
            if (dy > slop && (c == null || !c.canScrollVertically(-1))) {
                pull = 1;
            } else if (dy < -slop && (c == null || !c.canScrollVertically(1))
                    && (loadmoreWhenNotFull || (c != null && c.canScrollVertically(-1)))) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE && pull == 0) {
            onInterceptTouchEvent(ev);
        } else if (action == MotionEvent.ACTION_UP) {
            if (pull == 1) {
                autoRefresh();
            } else if (pull == -1) {
                autoLoadmore();
            }
            pull = 0;
        }
        return true;
    }
}
