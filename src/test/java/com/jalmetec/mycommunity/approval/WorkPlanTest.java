package com.jalmetec.mycommunity.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.workplanmagr.WorkPlanEditActivity;
import com.jalmetec.mycommunity.ui.activity.workplanmagr.WorkPlanMgrActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WorkPlanTest {
    private StubServer server;
    private ActivityController<WorkPlanMgrActivity> mgr;
    private Button button;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        server.db.add("workLogs", new JsonArray());
        Backend.login("1");
    }

    private void openCalendar() {
        mgr = Robolectric.buildActivity(WorkPlanMgrActivity.class).setup();
        button = mgr.get().findViewById(R.id.workplanbutton);
        Backend.waitFor(() -> button.getVisibility() == View.VISIBLE);
    }

    /** Taps the plan button and returns what it starts. */
    private Intent tapButton() {
        button.performClick();
        return shadowOf(mgr.get()).getNextStartedActivity();
    }

    private static void save(Intent toEditor, String plan) {
        WorkPlanEditActivity editor = Robolectric.buildActivity(WorkPlanEditActivity.class, toEditor).setup().get();
        ((EditText) editor.findViewById(R.id.workplanedit)).setText(plan);
        editor.findViewById(R.id.workplaneditbt).performClick();
        Backend.waitFor(editor::isFinishing);
    }

    @Test
    public void planWrittenForTodayIsMarkedAndCanBeEdited() {
        openCalendar();
        assertEquals("写计划", button.getText().toString());
        save(tapButton(), "巡查地下车库");

        mgr.pause().resume();
        Backend.waitFor(() -> "查看计划".contentEquals(button.getText()));
        List<Integer> marked = ReflectionHelpers.getField(mgr.get().findViewById(R.id.mycalendar), "dayHasPlan");
        assertTrue(marked.contains(Calendar.getInstance().get(Calendar.DAY_OF_MONTH)));
        Intent edit = tapButton();
        assertEquals("巡查地下车库", edit.getStringExtra("detail"));
        assertTrue(edit.getBooleanExtra("isEdit", false));
        save(edit, "巡查地下车库和电梯");

        mgr.pause().resume();
        Backend.waitFor(() -> "巡查地下车库和电梯".equals(tapButton().getStringExtra("detail")));
        assertEquals(1, server.table("workLogs").size());
    }

    @Test
    public void planOfAPastDayOnlyOpensReadOnly() {
        Calendar firstOfLastMonth = Calendar.getInstance();
        firstOfLastMonth.add(Calendar.MONTH, -1);
        firstOfLastMonth.set(Calendar.DAY_OF_MONTH, 1);
        JsonObject old = new JsonObject();
        old.addProperty("id", 9);
        old.addProperty("userId", "1");
        old.addProperty("type", 0);
        old.addProperty("workDate", new SimpleDateFormat("yyyy-MM-dd").format(firstOfLastMonth.getTime()));
        old.addProperty("workPlan", "上月计划");
        old.add("images", new JsonArray());
        server.table("workLogs").add(old);
        openCalendar();

        // a swipe to the right shows the previous month, its first day selected
        View calendar = mgr.get().findViewById(R.id.mycalendar);
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 100, 0));
        Backend.waitFor(() -> "查看计划".contentEquals(button.getText()));

        Intent view = tapButton();
        assertFalse(view.getBooleanExtra("isEdit", true));
        WorkPlanEditActivity editor = Robolectric.buildActivity(WorkPlanEditActivity.class, view).setup().get();
        assertEquals("上月计划", ((EditText) editor.findViewById(R.id.workplanedit)).getText().toString());
        assertFalse(editor.findViewById(R.id.workplanedit).isEnabled());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.workplaneditbt).getVisibility());
    }
}
