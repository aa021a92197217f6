package com.jalmetec.mycommunity.ui.widget;

import android.content.Context;
import android.view.View;

/**
 * Message dialog with a title, a message and up to two buttons, built on SimpleDialog; each button
 * runs its listener and closes the dialog. Buttons stay hidden until they are set.
 */
public class AlertDialog {

    private final Context context;
    private SimpleDialog dialog;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        dialog = new SimpleDialog(context);
        return this;
    }

    public AlertDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public AlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        dialog.setOnYesClickListener(text, new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                closeAfter(listener, v);
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        dialog.setOnNoClickListener(text, new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                closeAfter(listener, v);
            }
        });
        return this;
    }

    private void closeAfter(View.OnClickListener listener, View v) {
        if (listener != null)
            listener.onClick(v);
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }
}
