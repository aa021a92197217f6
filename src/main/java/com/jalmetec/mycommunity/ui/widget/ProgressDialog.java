/*
 * Centered dialog that shows a message with animated dots, or hides both the message and the dots
 * when there is no message. The views are bound by ButterKnife after the layout is set.
 */
package com.jalmetec.mycommunity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

import pl.tajchert.sample.DotsTextView;

public class ProgressDialog extends Dialog {

    @Bind(R.id.progressbar_title)
    TextView progressbarTitle;
    @Bind(R.id.dots)
    DotsTextView dots;


    public ProgressDialog(Context context, String message) {
        // Uses the CustomProgressDialog style.
        this(context, R.style.CustomProgressDialog, message);
    }

    public ProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        this.setContentView(R.layout.progressdialog);
        // Binding must come after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        if (message != null) {
            progressbarTitle.setText(message);
        } else {
            progressbarTitle.setVisibility(View.GONE);
            dots.setVisibility(View.GONE);
        }
    }

    public void setProgressbarTitle(CharSequence title) {
        // A non-null title also shows the title and dots again if an earlier null message hid
        // them; null hides both.
        if(title != null){
            progressbarTitle.setText(title);
            progressbarTitle.setVisibility(View.VISIBLE);
            dots.setVisibility(View.VISIBLE);
        }else{
            progressbarTitle.setVisibility(View.GONE);
            dots.setVisibility(View.GONE);
        }

    }
}
