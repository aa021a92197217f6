/*
 * A bottom popup whose content is the popup_demo layout with one centered TextView added to its
 * me_popup container. The TextView is sized from the x40 and y144 dimension resources. It takes no
 * data, so the base class is given null.
 */
package com.jalmetec.mycommunity.model;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.BottomPushPopupWindow;

public class MePopupModle extends BottomPushPopupWindow<Void> {

        private String [] strings = {"SAD", "DSADSA"};
        private LinearLayout linearLayout;

        public MePopupModle(Context context) {
            // Passes null as the data the base class later hands to generateCustomView.
            super(context, null);
        }

        @Override
        protected View generateCustomView(Void data) {

            // Each call inflates a fresh view, so added TextViews do not build up across calls.
            View contentView= View.inflate(context, R.layout.popup_demo,null);

            linearLayout=(LinearLayout) contentView.findViewById(R.id.me_popup);

            TextView textView=new TextView(context);
            textView.setText("1");
            // The same padding is used on all four sides.
            int padding = context.getResources().getDimensionPixelSize(R.dimen.x40);
            textView.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.y144));
            textView.setPadding(padding,padding,padding,padding);
            textView.setGravity(Gravity.CENTER);
            linearLayout.addView(textView);
            return contentView;
        }
    }
