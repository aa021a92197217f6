package com.jalmetec.mycommunity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Update prompt. The yes button starts the download: the yes and no buttons give way to a
 * progress bar, its percentage and a cancel button.
 */
public class DownloadDialog extends Dialog {

    public interface OnYesClickListener {
        void onClickListener(View v);
    }

    public interface OnCancelClickListener {
        void onClickListener(View v);
    }

    private final TextView titleText;
    private final TextView messageText;
    private final ProgressBar progressBar;
    private final TextView progressText;
    private final Button noButton;
    private final Button yesButton;
    private final Button cancelButton;

    public DownloadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        messageText = new TextView(context);
        messageText.setPadding(0, pad, 0, pad);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressText = new TextView(context);
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        LinearLayout buttons = new LinearLayout(context);
        noButton = new Button(context);
        noButton.setText("以后再说");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        yesButton = new Button(context);
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setVisibility(View.GONE);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(noButton, weight);
        buttons.addView(yesButton, new LinearLayout.LayoutParams(weight));
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(weight));
        root.addView(titleText);
        root.addView(messageText);
        root.addView(progressBar);
        root.addView(progressText);
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setNoButtonVisibility(boolean visible) {
        noButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnYesClickListener(String text, final OnYesClickListener listener) {
        yesButton.setText(text);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yesButton.setVisibility(View.GONE);
                noButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressText.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                if (listener != null)
                    listener.onClickListener(v);
            }
        });
    }

    public void setOnCancelClickListener(final OnCancelClickListener listener) {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickListener(v);
            }
        });
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setProgressNum(int progress) {
        progressText.setText(progress + "%");
    }
}
