package com.jalmetec.mycommunity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks for the reason of a rejected audit. The yes listener gets the typed reason and decides
 * whether to close; the no button closes the dialog after its listener, if any.
 */
public class AudirRejectDialog extends Dialog {

    public interface OnYesClickListener {
        void onClickListener(View view, String message);
    }

    public interface OnNoClickListener {
        void onClickListener(View view);
    }

    private final EditText reasonEdit;
    private OnYesClickListener yesListener;
    private OnNoClickListener noListener;

    public AudirRejectDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText("驳回理由");
        title.setTextSize(18);
        reasonEdit = new EditText(context);
        reasonEdit.setHint("请填写驳回理由");
        reasonEdit.setMinLines(3);
        LinearLayout buttons = new LinearLayout(context);
        Button noButton = new Button(context);
        noButton.setText("取消");
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null)
                    noListener.onClickListener(v);
                dismiss();
            }
        });
        Button yesButton = new Button(context);
        yesButton.setText("确定");
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null)
                    yesListener.onClickListener(v, reasonEdit.getText().toString().trim());
            }
        });
        buttons.addView(noButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(yesButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(title);
        root.addView(reasonEdit);
        root.addView(buttons);
        setContentView(root);
    }

    public void setOnYesClickListener(OnYesClickListener listener) {
        yesListener = listener;
    }

    public void setOnNoClickListener(OnNoClickListener listener) {
        noListener = listener;
    }
}
