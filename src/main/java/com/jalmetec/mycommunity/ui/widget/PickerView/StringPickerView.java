package com.jalmetec.mycommunity.ui.widget.PickerView;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text field whose value is picked from a list (android:entries in the layout, or
 * setEntriesList). Tapping it, while enabled, opens the list; the chosen entry's index is
 * getSelectItem() (-1 while nothing is chosen) and its text is shown.
 */
public class StringPickerView extends TextView {

    private final ArrayList<String> entries = new ArrayList<>();
    private int selectItem = -1;

    public StringPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] values = a.getTextArray(0);
        a.recycle();
        if (values != null)
            for (CharSequence value : values)
                entries.add(value.toString());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    private void showPicker() {
        if (entries.isEmpty())
            return;
        new AlertDialog.Builder(getContext())
                .setTitle(getHint())
                .setItems(entries.toArray(new String[entries.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setSelectItem(which);
                    }
                })
                .show();
    }

    /**
     * Replaces the entries and clears the choice; the shown text stays.
     */
    public void setEntriesList(ArrayList<String> list) {
        entries.clear();
        if (list != null)
            entries.addAll(list);
        selectItem = -1;
    }

    /**
     * Chooses the entry at index and shows it; an index outside the entries clears the choice
     * and the text.
     */
    public void setSelectItem(int index) {
        if (index >= 0 && index < entries.size()) {
            selectItem = index;
            setText(entries.get(index));
        } else {
            selectItem = -1;
            setText("");
        }
    }

    /**
     * Shows the text and chooses the entry equal to it (-1 when none is).
     */
    public void setSelectItem(String text) {
        selectItem = entries.indexOf(text);
        setText(text);
    }

    public int getSelectItem() {
        return selectItem;
    }

    public String getSelectItemText() {
        return selectItem >= 0 ? entries.get(selectItem) : "";
    }
}
