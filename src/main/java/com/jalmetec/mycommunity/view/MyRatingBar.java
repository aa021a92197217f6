package com.jalmetec.mycommunity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Row of five stars; setStar(n) fills the first n.
 */
public class MyRatingBar extends LinearLayout {

    private static final int STARS = 5;

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < STARS; i++)
            addView(new ImageView(context));
        setStar(0);
    }

    public void setStar(int star) {
        for (int i = 0; i < STARS; i++)
            ((ImageView) getChildAt(i)).setImageResource(i < star
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
    }
}
