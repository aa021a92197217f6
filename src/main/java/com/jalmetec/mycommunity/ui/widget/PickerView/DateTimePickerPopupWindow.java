package com.jalmetec.mycommunity.ui.widget.PickerView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom popup with year, month, day, hour and minute wheels (years from startYear to endYear).
 * 确定 closes it and reports the chosen minute; 取消 just closes it.
 */
public class DateTimePickerPopupWindow extends PopupWindow {

    public enum Type {
        ALL
    }

    public interface OnFinishListener {
        void onFinished(Date date);
    }

    private final NumberPicker year, month, day, hour, minute;
    private OnFinishListener onFinishListener;

    public DateTimePickerPopupWindow(Context context, Type type, int startYear, int endYear) {
        super(context);
        year = newPicker(context, startYear, endYear);
        month = newPicker(context, 1, 12);
        day = newPicker(context, 1, 31);
        hour = newPicker(context, 0, 23);
        minute = newPicker(context, 0, 59);
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(monthChange);
        month.setOnValueChangedListener(monthChange);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onFinishListener != null)
                    onFinishListener.onFinished(getTime());
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout wheels = new LinearLayout(context);
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute})
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        root.addView(wheels);
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private static NumberPicker newPicker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /**
     * Keeps the day wheel within the chosen month (e.g. 31 becomes 28 in February 2026).
     */
    private void updateDays() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        day.setWrapSelectorWheel(year.getWrapSelectorWheel());
    }

    private Date getTime() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        return cal.getTime();
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker picker : new NumberPicker[]{year, month, day, hour, minute})
            picker.setWrapSelectorWheel(cyclic);
    }

    /**
     * Turns the wheels to the given time; a year outside the range stops at its nearest end.
     */
    public void setTime(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        year.setValue(Math.max(year.getMinValue(), Math.min(year.getMaxValue(), cal.get(Calendar.YEAR))));
        month.setValue(cal.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(cal.get(Calendar.DAY_OF_MONTH));
        hour.setValue(cal.get(Calendar.HOUR_OF_DAY));
        minute.setValue(cal.get(Calendar.MINUTE));
    }

    public void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    public void show(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
