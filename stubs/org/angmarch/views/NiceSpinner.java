// Stand-in for NiceSpinner 1.4: a text showing the selected item; a tap lists the items in a dialog, and picking one
// selects it and tells the listener (setSelectedIndex does not).
package org.angmarch.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private int selectedIndex;
    private SpinnerTextFormatter spinnerFormatter, selectedFormatter;
    private OnSpinnerItemSelectedListener listener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    public void setArrowDrawable(int resId) {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setSelectedIndex(0);
    }

    public void setSpinnerTextFormatter(SpinnerTextFormatter formatter) {
        spinnerFormatter = formatter;
    }

    public void setSelectedTextFormatter(SpinnerTextFormatter formatter) {
        selectedFormatter = formatter;
        setSelectedIndex(selectedIndex);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public Object getSelectedItem() {
        return selectedIndex < items.size() ? items.get(selectedIndex) : null;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        if (index < items.size()) {
            setText(format(selectedFormatter, items.get(index)));
        }
    }

    @SuppressWarnings("unchecked")
    private static Spannable format(SpinnerTextFormatter formatter, Object item) {
        return formatter != null ? formatter.format(item) : new SpannableString(String.valueOf(item));
    }

    private void showItems() {
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = format(spinnerFormatter, items.get(i));
        }
        new AlertDialog.Builder(getContext()).setItems(texts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                setSelectedIndex(which);
                if (listener != null) {
                    listener.onItemSelected(NiceSpinner.this, NiceSpinner.this, which, which);
                }
            }
        }).show();
    }
}
