package com.jalmetec.mycommunity.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.CalendarView;

/**
 * Month calendar; picking a day reports it as "yyyy-M-d" (no zero padding).
 */
public class CalendarDialog extends Dialog {

    public interface CalendarInterface {
        void calendarCallBack(String date);
    }

    public CalendarDialog(Context context, final CalendarInterface calendarInterface) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        CalendarView calendarView = new CalendarView(context);
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                calendarInterface.calendarCallBack(year + "-" + (month + 1) + "-" + dayOfMonth);
            }
        });
        setContentView(calendarView);
    }
}
