package com.jalmetec.mycommunity.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.PhoneDoorService;
import com.jalmetec.mycommunity.ui.activity.phonedoor.PhoneDoorActivity;
import com.jalmetec.mycommunity.ui.activity.phonedoor.ShareVisitorQRActivity;
import com.jalmetec.mycommunity.ui.activity.phonedoor.VisitorAuthorizeActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DoorTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.door.none");
    }

    /** Opens the door screen with its service bound, and taps the open button once the keys are there. */
    private PhoneDoorActivity openDoor() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PhoneDoorService service = Robolectric.buildService(PhoneDoorService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PhoneDoorService.class), service.onBind(null));
        PhoneDoorActivity door = Robolectric.buildActivity(PhoneDoorActivity.class).setup().get();
        Backend.waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        Backend.waitFor(() -> ((ImageView) door.findViewById(R.id.pd_qr)).getDrawable() != null);
        door.findViewById(R.id.pd_shake).performClick();
        return door;
    }

    @Test
    public void aStickyRestartWithoutItsIntentKeepsTheService() {
        PhoneDoorService service = Robolectric.buildService(PhoneDoorService.class).create().get();
        assertEquals(android.app.Service.START_STICKY, service.onStartCommand(null, 0, 2));
    }

    @Test
    public void openingWithKeysWritesALog() {
        openDoor();
        Backend.waitFor(() -> server.table("doorLogs").size() == 1);
        JsonObject log = server.table("doorLogs").get(0).getAsJsonObject();
        assertEquals(0, log.get("openStatus").getAsInt());
        assertEquals("LLKEY-0001-EAST", log.get("deviceId").getAsString());
        assertEquals("开门成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutADoorInRangeReportsNotFound() {
        System.setProperty("stub.door.none", "true");
        openDoor();
        Backend.waitFor(() -> server.table("doorLogs").size() == 1);
        assertEquals("设备未找到!", server.table("doorLogs").get(0).getAsJsonObject().get("resultMsg").getAsString());
        assertEquals("设备未找到!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void visitorPassShowsItsQr() {
        VisitorAuthorizeActivity authorize = Robolectric.buildActivity(VisitorAuthorizeActivity.class).setup().get();
        ((android.widget.EditText) authorize.findViewById(R.id.userName)).setText("钱多");
        ((android.widget.EditText) authorize.findViewById(R.id.userPhone)).setText("13912340001");
        authorize.findViewById(R.id.generateBtn).performClick();
        Backend.waitFor(() -> shadowOf(authorize).peekNextStartedActivity() != null);
        Intent share = shadowOf(authorize).getNextStartedActivity();
        JsonObject pass = server.table("visitorPasses").get(0).getAsJsonObject();
        assertEquals("钱多", pass.get("visitorName").getAsString());
        assertEquals(pass.get("qrUrl").getAsString(), share.getStringExtra("qrUrl"));

        ShareVisitorQRActivity shown = Robolectric.buildActivity(ShareVisitorQRActivity.class, share).setup().get();
        ImageView qr = shown.findViewById(R.id.qrImage);
        // the image loader batches its results on a 200 ms timer of the (paused) clock
        Backend.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(250));
            return qr.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth() == 300;
        });
        assertEquals("钱多", ((android.widget.TextView) shown.findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void aPassForAnUncertifiedUserFails() {
        server.table("doorKeys").remove(0);
        VisitorAuthorizeActivity authorize = Robolectric.buildActivity(VisitorAuthorizeActivity.class).setup().get();
        ((android.widget.EditText) authorize.findViewById(R.id.userName)).setText("钱多");
        ((android.widget.EditText) authorize.findViewById(R.id.userPhone)).setText("13912340001");
        authorize.findViewById(R.id.generateBtn).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(authorize.getString(R.string.generate_qr_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.table("visitorPasses").size());
    }
}
