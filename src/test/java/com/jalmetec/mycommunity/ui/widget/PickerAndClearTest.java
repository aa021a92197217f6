package com.jalmetec.mycommunity.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.phonedoor.VisitorAuthorizeActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The picker, date-time popup and clear button rules, on the visitor pass screen. */
@RunWith(RobolectricTestRunner.class)
public class PickerAndClearTest {
    private VisitorAuthorizeActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(VisitorAuthorizeActivity.class).setup().get();
    }

    @Test
    public void pickerTakesEntriesFromLayoutAndKeepsIndexOfChoice() {
        StringPickerView sex = activity.findViewById(R.id.userSex);
        assertEquals("男", sex.getText().toString());
        assertEquals(0, sex.getSelectItem());

        sex.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("女", sex.getText().toString());
        assertEquals(1, sex.getSelectItem());
        assertEquals("女", sex.getSelectItemText());

        sex.setSelectItem("男");
        assertEquals(0, sex.getSelectItem());
        sex.setSelectItem("未知");
        assertEquals("未知", sex.getText().toString());
        assertEquals(-1, sex.getSelectItem());
        assertEquals("", sex.getSelectItemText());
        sex.setSelectItem(2);
        assertEquals(-1, sex.getSelectItem());
        assertEquals("", sex.getText().toString());
    }

    @Test
    public void dateTimePopupReportsChosenMinuteOnConfirmOnly() {
        TextView end = activity.findViewById(R.id.visitorEndTime);
        Date preset = (Date) end.getTag();
        String shown = end.getText().toString();

        end.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        button(popup.getContentView(), "取消").performClick();
        assertFalse(popup.isShowing());
        assertEquals(preset, end.getTag());

        end.performClick();
        button(popup.getContentView(), "确定").performClick();
        assertFalse(popup.isShowing());
        Calendar expected = Calendar.getInstance();
        expected.setTime(preset);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        assertEquals(expected.getTime(), end.getTag());
        assertEquals(shown, end.getText().toString());
    }

    @Test
    public void clearButtonShowsOnFocusedTextAndEmptiesField() {
        ClearEditText name = activity.findViewById(R.id.userName);
        final boolean[] cleared = {false};
        name.setOnClearClickListener(v -> cleared[0] = true);
        name.requestFocus();
        assertNull(name.getCompoundDrawables()[2]);

        name.setText("张三");
        assertNotNull(name.getCompoundDrawables()[2]);
        name.setEnabled(false);
        assertNull(name.getCompoundDrawables()[2]);
        name.setEnabled(true);
        name.requestFocus();
        assertNotNull(name.getCompoundDrawables()[2]);

        long now = SystemClock.uptimeMillis();
        float x = name.getWidth() - name.getPaddingRight() - 2;
        name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        name.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
        assertEquals("", name.getText().toString());
        assertTrue(cleared[0]);
        assertNull(name.getCompoundDrawables()[2]);
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString()))
            return (Button) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
