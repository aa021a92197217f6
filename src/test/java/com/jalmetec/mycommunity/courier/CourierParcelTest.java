package com.jalmetec.mycommunity.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.CourierService.CourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.CourierService.InCourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.CourierService.OutCourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.capture.MyHomeCaptureActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CourierParcelTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /** Picks an item of a NiceSpinner as a user does: a tap, then a tap on the item. */
    private static void pick(View spinner, int index) {
        spinner.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index);
    }

    /** Fills the check-in form (company, waybill, receiver phone and address) and sends it. */
    private InCourierServiceActivity checkIn(String wayBillNo) {
        InCourierServiceActivity in = Robolectric.buildActivity(InCourierServiceActivity.class).setup().get();
        Backend.waitFor(() -> "请选择快递公司".equals(text(in, R.id.ns_courier_company)));
        pick(in.findViewById(R.id.ns_courier_company), 1);
        type(in, R.id.tv_courier_id, wayBillNo);
        type(in, R.id.tv_receiver_iphone, "13900000021");
        Backend.waitFor(() -> "1栋1单元101".equals(text(in, R.id.tv_detail_address)));
        in.findViewById(R.id.btn_in).performClick();
        return in;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private OutCourierServiceActivity search(String code) {
        OutCourierServiceActivity out = Robolectric.buildActivity(OutCourierServiceActivity.class).setup().get();
        type(out, R.id.tv_courier_code, code);
        out.findViewById(R.id.btn_search).performClick();
        Backend.waitFor(() -> !text(out, R.id.tv_courier_status).isEmpty());
        return out;
    }

    @Test
    public void aParcelCheckedInIsFoundByItsPickupCodeAndListedAsNotOut() {
        checkIn("JD9000000009");
        Backend.waitFor(() -> "入库成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = StubServer.text(server.find("expressParcels", "wayBillNo", "JD9000000009").get("captcha"));

        OutCourierServiceActivity out = search(code);
        assertEquals("JD9000000009", text(out, R.id.tv_courier_id));
        assertEquals("未出库", text(out, R.id.tv_courier_status));
        assertEquals("1栋1单元101", text(out, R.id.tv_pick_up_address));

        CourierServiceActivity list = Robolectric.buildActivity(CourierServiceActivity.class).setup().get();
        ((ViewPager) list.findViewById(R.id.vp_couriers_pager)).setCurrentItem(1);
        Backend.waitFor(() -> list.findViewById(R.id.rv_search_courier_list) != null
                && ((RecyclerView) list.findViewById(R.id.rv_search_courier_list)).getAdapter().getItemCount() == 5);
        pick(list.findViewById(R.id.ns_search_courier), 1);
        RecyclerView rows = list.findViewById(R.id.rv_search_courier_list);
        Backend.waitFor(() -> rows.getAdapter().getItemCount() == 3);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            shown.add(((TextView) rows.getChildAt(i).findViewById(R.id.item_courier_id)).getText().toString());
            assertEquals("未出库", ((TextView) rows.getChildAt(i).findViewById(R.id.item_courier_status)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("JD9000000009"));
    }

    @Test
    public void checkingAParcelOutMovesItToOut() {
        OutCourierServiceActivity out = search("100001");
        assertEquals("未出库", text(out, R.id.tv_courier_status));
        out.findViewById(R.id.btn_in).performClick();
        Backend.waitFor(() -> "出库成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.find("expressParcels", "captcha", "100001").get("wayBillStatus").getAsInt());
        assertEquals("已出库", text(search("SF1000000001"), R.id.tv_courier_status));
    }

    @Test
    public void theSameWaybillTwiceIsRefusedAsDuplicate() {
        int before = server.table("expressParcels").size();
        checkIn("SF1000000001");
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shows(dialog.getWindow().getDecorView(), "入库重复"));
        assertEquals(before, server.table("expressParcels").size());
    }

    @Test
    public void checkingOutWithoutASearchIsRefused() {
        OutCourierServiceActivity out = Robolectric.buildActivity(OutCourierServiceActivity.class).setup().get();
        out.findViewById(R.id.btn_in).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), " 出库异常"));
    }

    @Test
    public void aScannedPickupCodeOpensTheCheckOutWithIt() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyHomeCaptureActivity.class).putExtra("TYPE", 1);
        MyHomeCaptureActivity scan = Robolectric.buildActivity(MyHomeCaptureActivity.class, start).setup().get();
        SurfaceView preview = (SurfaceView) ((ViewGroup) scan.findViewById(android.R.id.content)).getChildAt(0);
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(320, 240);
        camera.setParameters(parameters);
        // A preview frame (NV21) showing the QR code of a pickup code on white.
        BitMatrix qr = new QRCodeWriter().encode("100001", BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[320 * 240 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                if (qr.get(x, y)) frame[y * 320 + x + 40] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);

        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(OutCourierServiceActivity.class.getName(), next.getComponent().getClassName());
        OutCourierServiceActivity out = Robolectric.buildActivity(OutCourierServiceActivity.class, next).setup().get();
        assertEquals("100001", text(out, R.id.tv_courier_code));
    }
}
