package com.jalmetec.mycommunity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt with a title, a message and a no/yes button pair. The title and each button show once
 * their text is set; a button's listener decides whether to close the dialog, and a null listener
 * just closes it.
 */
public class SimpleDialog extends Dialog {

    public interface OnYesClickListener {
        void onClickListener(View v);
    }

    public interface OnNoClickListener {
        void onClickListener(View v);
    }

    private final TextView titleText;
    private final TextView messageText;
    private final Button noButton;
    private final Button yesButton;

    public SimpleDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        titleText = new TextView(context);
        titleText.setTextSize(18);
        titleText.setGravity(Gravity.CENTER);
        titleText.setVisibility(View.GONE);
        messageText = new TextView(context);
        messageText.setTextSize(16);
        messageText.setGravity(Gravity.CENTER);
        messageText.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        noButton = new Button(context);
        yesButton = new Button(context);
        noButton.setVisibility(View.GONE);
        yesButton.setVisibility(View.GONE);
        buttons.addView(noButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleText);
        root.addView(messageText);
        root.addView(buttons);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleText.setText(title);
        titleText.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setOnYesClickListener(String text, final OnYesClickListener listener) {
        yesButton.setText(text);
        yesButton.setVisibility(View.VISIBLE);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickListener(v);
                else
                    dismiss();
            }
        });
    }

    public void setOnNoClickListener(String text, final OnNoClickListener listener) {
        noButton.setText(text);
        noButton.setVisibility(View.VISIBLE);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickListener(v);
                else
                    dismiss();
            }
        });
    }
}
