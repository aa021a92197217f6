package com.jalmetec.mycommunity.dryclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.CreateOrderVPAdapter;
import com.jalmetec.mycommunity.adapter.DryCleanVPAdapter;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.ui.activity.dryclean.CancelOrderActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.CreateOrderActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.DryCleanActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.GoodsOrderDetailActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.NoOrderReceivingDetailActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.PayQRActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DryCleanOrderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
        SharePreferenceUtils.setCommunityId("1");
        SharePreferenceUtils.setPhone("13800000001");
    }

    private String status(String orderNo) {
        return StubServer.text(server.find("dryCleanOrders", "orderNo", orderNo).get("status"));
    }

    private Intent with(Class<?> screen, String orderNo) {
        DryCleanListBean bean = new Gson().fromJson(server.find("dryCleanOrders", "orderNo", orderNo), DryCleanListBean.class);
        return new Intent().setClassName("com.jalmetec.mycommunity", screen.getName()).putExtra("dryCleanListBean", bean);
    }

    private static ListView tab(DryCleanActivity a, int i) {
        ViewPager pager = a.findViewById(R.id.vp_dryclean_pager);
        View page = ((DryCleanVPAdapter) pager.getAdapter()).getItem(i).getView();
        return page == null ? null : (ListView) page.findViewById(R.id.lv_dryclean_list);
    }

    /** The order numbers of the rows a tab shows. */
    private static List<String> rows(ListView list) {
        List<String> nos = new ArrayList<>();
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            nos.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_dryclean_ordernum)).getText().toString());
        }
        return nos;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void acceptingAnOrderMovesItToTheAcceptedTab() {
        DryCleanActivity a = Robolectric.buildActivity(DryCleanActivity.class).setup().get();
        Backend.waitFor(() -> rows(tab(a, 0)).size() == 2);
        ListView fresh = tab(a, 0);
        assertEquals("DC202612010001", rows(fresh).get(0));
        fresh.getAdapter().getView(0, null, fresh).findViewById(R.id.tv_dryclean_cancel).performClick();
        Backend.waitFor(() -> "接单成功!".equals(ShadowToast.getTextOfLatestToast()) && !rows(tab(a, 0)).contains("DC202612010001"));
        assertEquals("1", status("DC202612010001"));
        ((ViewPager) a.findViewById(R.id.vp_dryclean_pager)).setCurrentItem(1);
        Backend.waitFor(() -> rows(tab(a, 1)).contains("DC202612010001"));
    }

    @Test
    public void acceptingAnOrderSomeoneTookIsRefused() {
        Activity d = Robolectric.buildActivity(NoOrderReceivingDetailActivity.class, with(NoOrderReceivingDetailActivity.class, "DC202612010001")).setup().get();
        Backend.waitFor(() -> "李娜".equals(text(d, R.id.tv_noorderreceiving_orderpersonname)));
        server.find("dryCleanOrders", "orderNo", "DC202612010001").addProperty("status", "1");
        d.findViewById(R.id.tv_noorderreceiving_receiving).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("接单失败!", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isFinishing());
    }

    @Test
    public void submittedGoodsGiveTheOrderItsTotalAndTheUnpaidState() {
        CreateOrderActivity c = Robolectric.buildActivity(CreateOrderActivity.class, with(CreateOrderActivity.class, "DC202611300003")).setup().get();
        ViewPager pager = c.findViewById(R.id.vp_createorder_pager);
        Backend.waitFor(() -> pager.getAdapter() != null && ((CreateOrderVPAdapter) pager.getAdapter()).getItem(0).getView() != null
                && ((GridView) ((CreateOrderVPAdapter) pager.getAdapter()).getItem(0).getView()).getCount() == 3);
        GridView goods = (GridView) ((CreateOrderVPAdapter) pager.getAdapter()).getItem(0).getView();
        goods.performItemClick(null, 0, 0);
        goods.performItemClick(null, 0, 0);
        goods.performItemClick(null, 1, 1);
        assertEquals("3", text(c, R.id.tv_createorder_goodsnum));
        assertEquals("¥ 60.00", text(c, R.id.tv_allmoney));

        c.findViewById(R.id.tv_affirmorder).performClick();
        Intent detail = shadowOf(c).getNextStartedActivity();
        GoodsOrderDetailActivity d = Robolectric.buildActivity(GoodsOrderDetailActivity.class, detail).setup().get();
        ((EditText) d.findViewById(R.id.tv_orderdetail_freight)).setText("5");
        assertEquals("¥65.00", text(d, R.id.tv_orderdetail_allmoney));
        ((StringPickerView) d.findViewById(R.id.spv_orderdetail_payway)).setSelectItem(1);
        d.findViewById(R.id.tv_orderdetail_submit).performClick();
        Intent[] pay = new Intent[1];
        Backend.waitFor(() -> (pay[0] = shadowOf(d).getNextStartedActivity()) != null);
        assertEquals(PayQRActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals("2", status("DC202611300003"));

        Activity view = Robolectric.buildActivity(GoodsOrderDetailActivity.class, with(GoodsOrderDetailActivity.class, "DC202611300003")).setup().get();
        Backend.waitFor(() -> "¥65.00".equals(text(view, R.id.tv_orderdetail_allmoney)));
        assertEquals("未支付", text(view, R.id.tv_orderdetail_orderStatus));

        // The pay service shows a QR but is a stand-in: the order stays unpaid.
        Activity qr = Robolectric.buildActivity(PayQRActivity.class, pay[0]).setup().get();
        Backend.waitFor(() -> ((ImageView) qr.findViewById(R.id.iv_payqr_qr)).getDrawable() != null);
        assertEquals("2", status("DC202611300003"));
    }

    @Test
    public void cancellingWithoutAReasonIsRefused() {
        Activity c = Robolectric.buildActivity(CancelOrderActivity.class, with(CancelOrderActivity.class, "DC202611300003")).setup().get();
        ((EditText) c.findViewById(R.id.etcancelorder_cancelreason)).setText("   ");
        c.findViewById(R.id.btn_cancelorder_cancel).performClick();
        assertEquals("请填写取消理由!", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        assertEquals("1", status("DC202611300003"));
    }

    @Test
    public void aCancelledOrderLeavesItsTab() {
        DryCleanActivity a = Robolectric.buildActivity(DryCleanActivity.class).setup().get();
        ((ViewPager) a.findViewById(R.id.vp_dryclean_pager)).setCurrentItem(1);
        Backend.waitFor(() -> rows(tab(a, 1)).contains("DC202611300003"));
        ListView open = tab(a, 1);
        int row = rows(open).indexOf("DC202611300003");
        open.performItemClick(null, row, row);
        Intent toDetail = shadowOf(a).getNextStartedActivity();
        GoodsOrderDetailActivity d = Robolectric.buildActivity(GoodsOrderDetailActivity.class, toDetail).setup().get();
        d.findViewById(R.id.tv_orderdetail_cancel).performClick();
        Intent toCancel = shadowOf(d).getNextStartedActivity();
        CancelOrderActivity c = Robolectric.buildActivity(CancelOrderActivity.class, toCancel).setup().get();
        ((EditText) c.findViewById(R.id.etcancelorder_cancelreason)).setText("顾客不需要了");
        c.findViewById(R.id.btn_cancelorder_cancel).performClick();
        Backend.waitFor(c::isFinishing);
        assertEquals("4", status("DC202611300003"));

        // The cancel result closes the detail, whose own result makes the tab reload.
        shadowOf(d).receiveResult(toCancel, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertTrue(d.isFinishing());
        assertEquals(GoodsOrderDetailActivity.NO_COMPLETE_RESULTCODE, shadowOf(d).getResultCode());
        shadowOf(a).receiveResult(toDetail, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        Backend.waitFor(() -> !rows(tab(a, 1)).contains("DC202611300003"));
    }
}
