// Stand-in for EaseUI's title bar: a back area on the left, the title, and a right area (hidden until used).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class EaseTitleBar extends RelativeLayout {
    private final RelativeLayout leftLayout, rightLayout;
    private final TextView titleView;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF2F7D5B);
        int h = (int) (48 * getResources().getDisplayMetrics().density);
        setMinimumHeight(h);
        leftLayout = new RelativeLayout(context);
        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(20);
        back.setTextColor(Color.WHITE);
        back.setGravity(Gravity.CENTER);
        leftLayout.addView(back, new LayoutParams(h, h));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, h);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, lp);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.WHITE);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleView, lp);
        rightLayout = new RelativeLayout(context);
        rightLayout.setVisibility(View.GONE);
        lp = new LayoutParams(2 * h, h);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightLayout, lp);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }
}
