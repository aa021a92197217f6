package com.jalmetec.mycommunity.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.attendance.AttdanceBean;
import com.jalmetec.mycommunity.ui.activity.attendance.AttdanceOutWork;
import com.jalmetec.mycommunity.ui.activity.attendance.AttdancePlaceBean;
import com.jalmetec.mycommunity.ui.activity.attendance.AttendanceHistoryActivity;
import com.jalmetec.mycommunity.ui.activity.attendance.AttendanceListActivity;
import com.jalmetec.mycommunity.ui.activity.attendance.PunchCardActivity;
import com.jalmetec.mycommunity.ui.widget.PicAddView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.location.lat");
    }

    private JsonArray punches() {
        return server.table("attendancePunches");
    }

    /** The punch screen's intent, as the place list starts it for the user's group. */
    private Intent placeTapped() {
        Intent type1 = new Intent(app, AttendanceListActivity.class).putExtra("type", 1);
        AttendanceListActivity places = Robolectric.buildActivity(AttendanceListActivity.class, type1).setup().get();
        ListView list = places.findViewById(R.id.attendanceList);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        return shadowOf(places).getNextStartedActivity();
    }

    private PunchCardActivity punchScreen() {
        PunchCardActivity punch = Robolectric.buildActivity(PunchCardActivity.class, placeTapped()).setup().get();
        TextView distance = punch.findViewById(R.id.distance_tv);
        Backend.waitFor(() -> distance.getText().length() > 0);
        return punch;
    }

    @Test
    public void punchInsideTheRangeIsOnTimeAndShowsInTheHistory() {
        server.find("attendanceGroups", "id", 1).addProperty("attenceTime", "23:59-23:59");
        PunchCardActivity punch = punchScreen();
        punch.findViewById(R.id.punch_card_button).performClick();
        Backend.waitFor(() -> punches().size() == 2);
        JsonObject record = punches().get(1).getAsJsonObject();
        assertEquals("正常", record.get("punchResult").getAsString());
        assertEquals(1, record.get("workMark").getAsInt());
        assertEquals("正常打卡", ShadowToast.getTextOfLatestToast());

        AttendanceHistoryActivity history = Robolectric.buildActivity(AttendanceHistoryActivity.class).setup().get();
        ListView rows = history.findViewById(R.id.list);
        Backend.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals("打卡时间：" + record.get("punchTime").getAsString(),
                ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.attendance_punch_time)).getText().toString());
    }

    @Test
    public void offDutyBeforeTheEndAsksFirstAndIsRecordedAsLeavingEarly() {
        server.find("attendanceGroups", "id", 1).addProperty("attenceTime", "23:59-24:00");
        punchScreen().findViewById(R.id.punch_card_button).performClick();
        Backend.waitFor(() -> punches().size() == 2);

        PunchCardActivity offDuty = punchScreen();
        assertEquals("下班打卡", ((TextView) offDuty.findViewById(R.id.punch_card_button)).getText().toString());
        offDuty.findViewById(R.id.punch_card_button).performClick();
        Backend.waitFor(() -> showing(offDuty, "checkDialog"));
        assertEquals(2, punches().size());
        offDuty.punchCard(true);
        Backend.waitFor(() -> punches().size() == 3);
        assertEquals("早退", punches().get(2).getAsJsonObject().get("punchResult").getAsString());
        assertFalse(punchScreen().findViewById(R.id.punch_card_button).isEnabled());
    }

    private static boolean showing(Object screen, String dialog) {
        return ((Dialog) ReflectionHelpers.getField(screen, dialog)).isShowing();
    }

    @Test
    public void eachGroupRowOpensItsOwnGroupAndPlace() {
        JsonObject secondPlace = server.table("attendancePlaces").get(0).getAsJsonObject().deepCopy();
        secondPlace.addProperty("id", 2);
        server.table("attendancePlaces").add(secondPlace);
        JsonObject group = server.table("attendanceGroups").get(0).getAsJsonObject().deepCopy();
        group.addProperty("id", 3);
        group.addProperty("attenceGroupName", "保安部");
        server.table("attendanceGroups").add(group);
        JsonObject place = secondPlace.deepCopy();
        place.addProperty("attenceGroupId", 3);
        place.addProperty("attendancePlace", "东门岗亭");
        server.table("attendancePlaces").add(place);

        Intent type1 = new Intent(app, AttendanceListActivity.class).putExtra("type", 1);
        AttendanceListActivity places = Robolectric.buildActivity(AttendanceListActivity.class, type1).setup().get();
        ListView list = places.findViewById(R.id.attendanceList);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 1);
        Bundle bundle = shadowOf(places).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("保安部", ((AttdanceBean) bundle.getSerializable("attdance")).getAttenceGroupName());
        assertEquals("东门岗亭", ((AttdancePlaceBean) bundle.getSerializable("attdancePlaceBean")).getAttendancePlace());
    }

    @Test
    public void aGroupWithoutPlacesGetsNoRow() {
        JsonObject empty = server.table("attendanceGroups").get(0).getAsJsonObject().deepCopy();
        empty.addProperty("id", 3);
        empty.addProperty("attenceGroupName", "保安部");
        server.table("attendanceGroups").add(server.table("attendanceGroups").set(0, empty));

        Intent type1 = new Intent(app, AttendanceListActivity.class).putExtra("type", 1);
        AttendanceListActivity places = Robolectric.buildActivity(AttendanceListActivity.class, type1).setup().get();
        ListView list = places.findViewById(R.id.attendanceList);
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Bundle bundle = shadowOf(places).getNextStartedActivity().getBundleExtra("bundle");
        assertEquals("物业部", ((AttdanceBean) bundle.getSerializable("attdance")).getAttenceGroupName());
    }

    @Test
    public void positionOutsideTheRangeCannotPunch() {
        System.setProperty("stub.location.lat", "22.560503");
        PunchCardActivity punch = punchScreen();
        assertEquals("距离目的地：2.23km", ((TextView) punch.findViewById(R.id.distance_tv)).getText().toString());
        punch.findViewById(R.id.punch_card_button).performClick();
        assertTrue(showing(punch, "outWorkSimpleDialog"));
        assertEquals(1, punches().size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void outOfOfficePunchIsRecordedAsOutwork() throws Exception {
        System.setProperty("stub.location.lat", "22.560503");
        File pics = new File(app.getFilesDir(), "pics/");
        pics.mkdirs();
        SharePreferenceUtils.setBasePicPath(pics.getPath() + "/");
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        Intent outWorkIntent = placeTapped().setComponent(new ComponentName(app, AttdanceOutWork.class));
        AttdanceOutWork outWork = Robolectric.buildActivity(AttdanceOutWork.class, outWorkIntent).setup().get();
        Backend.waitFor(() -> ((TextView) outWork.findViewById(R.id.tv_address)).getText().length() > 0);

        outWork.onAddClick();
        Intent camera = shadowOf(outWork).getNextStartedActivityForResult().intent;
        File photo = new File((String) ReflectionHelpers.getField(outWork, "mTakePicPath"));
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(outWork).receiveResult(camera, android.app.Activity.RESULT_OK, null);
        PicAddView pictures = outWork.findViewById(R.id.workplan_upPic);
        Backend.waitFor(() -> pictures.getUrls().size() == 1);
        outWork.findViewById(R.id.punch_card_button).performClick();
        Backend.waitFor(() -> punches().size() == 2);
        JsonObject record = punches().get(1).getAsJsonObject();
        assertEquals("外勤", record.get("punchResult").getAsString());
        assertTrue(record.get("lal").getAsString().startsWith("广东省深圳市南山区科技园路,"));
        assertEquals(1, record.getAsJsonArray("images").size());
        ListView history = Robolectric.buildActivity(AttendanceHistoryActivity.class).setup().get().findViewById(R.id.list);
        Backend.waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1);
    }
}
