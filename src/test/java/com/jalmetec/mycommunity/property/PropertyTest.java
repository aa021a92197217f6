package com.jalmetec.mycommunity.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.equipmagr.EquipemntMrgActivity;
import com.jalmetec.mycommunity.ui.activity.equipmagr.EquipmentEditActivity;
import com.jalmetec.mycommunity.ui.activity.equipmagr.EquipmentListActivity;
import com.jalmetec.mycommunity.ui.activity.equipmagr.EquipmentMaintenActivity;
import com.jalmetec.mycommunity.ui.activity.feemagr.FeeMgrActivity;
import com.jalmetec.mycommunity.ui.activity.feemagr.FeeMgrContentActivity;
import com.jalmetec.mycommunity.ui.activity.feemagr.FeeRecordActivity;
import com.jalmetec.mycommunity.ui.activity.informgr.HouseDetailInfoActivity;
import com.jalmetec.mycommunity.ui.activity.informgr.HouseUserInfoModifyActivity;
import com.jalmetec.mycommunity.ui.activity.informgr.InformationMgrActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PropertyTest {
    private StubServer server;
    /** The intent of the screen that next() opened last. */
    private Intent started;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen that the activity started last, built and set up. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** Clicks the view in the tree that shows this text. */
    private static boolean click(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static void confirm(String button) {
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }

    /** The values under key of the rows that a (SimpleAdapter-backed) list shows. */
    private static List<Object> rows(Adapter adapter, String key) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof Map) out.add(((Map<?, ?>) adapter.getItem(i)).get(key));
        }
        return out;
    }

    /** Finishes a child screen and hands its result back to the screen that started it. */
    private void back(Activity parent, Activity child) {
        Backend.waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void anEquipmentAddedShowsInItsCategoryAndCanBeEditedAndDeleted() {
        EquipemntMrgActivity list = Robolectric.buildActivity(EquipemntMrgActivity.class).setup().get();
        ListView devices = list.findViewById(R.id.dev_list);
        Backend.waitFor(() -> list.findViewById(R.id.dev_waiting).getVisibility() == View.GONE);

        list.findViewById(R.id.funcBtn).performClick();
        Activity add = next(list, EquipmentEditActivity.class);
        ((EditText) add.findViewById(R.id.dev_edit_1)).setText("2栋1号电梯");
        ((StringPickerView) add.findViewById(R.id.dev_edit_2)).setSelectItem("电梯");
        ((StringPickerView) add.findViewById(R.id.dev_edit_3)).setSelectItem("1栋");
        add.findViewById(R.id.dev_button).performClick();
        back(list, add);
        Backend.waitFor(() -> rows(devices.getAdapter(), "dev_list_name").contains("2栋1号电梯"));

        // the type filter: tap 类型, then 电梯 in the popup grid
        list.findViewById(R.id.dev_type).performClick();
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dev_type_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Backend.waitFor(() -> rows(devices.getAdapter(), "dev_list_name").size() == 2);
        assertTrue(rows(devices.getAdapter(), "dev_list_name").contains("2栋1号电梯"));
        assertEquals("电梯", text(list, R.id.dev_type));

        int row = rows(devices.getAdapter(), "dev_list_name").indexOf("2栋1号电梯");
        devices.performItemClick(null, row, row);
        Activity edit = next(list, EquipmentEditActivity.class);
        assertEquals("1栋", text(edit, R.id.dev_edit_3));
        edit.findViewById(R.id.dev_button).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the button takes one click per frame
        ((EditText) edit.findViewById(R.id.dev_edit_1)).setText("2栋2号电梯");
        edit.findViewById(R.id.dev_button).performClick();
        back(list, edit);
        Backend.waitFor(() -> rows(devices.getAdapter(), "dev_list_name").contains("2栋2号电梯"));
        assertEquals(2, rows(devices.getAdapter(), "dev_list_name").size());

        devices.performItemClick(null, row, row);
        Activity delete = next(list, EquipmentEditActivity.class);
        delete.findViewById(R.id.dev_button).performClick();
        delete.findViewById(R.id.funcBtn).performClick();
        confirm("确定");
        back(list, delete);
        Backend.waitFor(() -> rows(devices.getAdapter(), "dev_list_name").size() == 1);
        assertEquals("1栋1号电梯", rows(devices.getAdapter(), "dev_list_name").get(0));
    }

    @Test
    public void aDeviceShowsItsMaintenanceRecordsAndItsManual() {
        EquipemntMrgActivity list = Robolectric.buildActivity(EquipemntMrgActivity.class).setup().get();
        ListView devices = list.findViewById(R.id.dev_list);
        Backend.waitFor(() -> list.findViewById(R.id.dev_waiting).getVisibility() == View.GONE);
        assertEquals("类型", text(list, R.id.dev_type)); // the "no type filter" text that a return from a scanned device reads
        EditText search = list.findViewById(R.id.dev_search);
        search.setText("1栋1号");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Backend.waitFor(() -> rows(devices.getAdapter(), "dev_list_name").size() == 1);
        devices.performItemClick(null, 0, 0);
        Activity device = next(list, EquipmentEditActivity.class);
        assertEquals("电梯", text(device, R.id.dev_edit_2));

        device.findViewById(R.id.dev_record).performClick();
        Activity records = next(device, EquipmentMaintenActivity.class);
        ListView recordList = records.findViewById(R.id.recordList);
        Backend.waitFor(() -> recordList.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("维修工单", "保养工单"), rows(recordList.getAdapter(), "taskType"));
        assertEquals(Arrays.asList("", "2026-10-27"), rows(recordList.getAdapter(), "finishTime"));

        device.findViewById(R.id.dev_manual).performClick();
        Activity manual = next(device, EquipmentListActivity.class);
        ListView files = manual.findViewById(R.id.catalog_listView);
        assertEquals("电梯使用手册.pdf", ((TextView) files.getAdapter().getView(0, null, files).findViewById(R.id.file_name)).getText().toString());
    }

    /** The bills screen of the first building of the fee list (1-1-101). */
    private Activity bills() {
        FeeMgrActivity fees = Robolectric.buildActivity(FeeMgrActivity.class).setup().get();
        ListView buildings = ((PullToRefreshListView) fees.findViewById(R.id.fee_list_view)).getRefreshableView();
        Backend.waitFor(() -> rows(buildings.getAdapter(), "id").size() == 2);
        buildings.performItemClick(null, 1, 1);
        Activity bills = next(fees, FeeMgrContentActivity.class);
        assertEquals("1-1-101", text(bills, R.id.tv_feemgrdetail_num));
        ListView list = bills.findViewById(R.id.lv_feemgrdetail_list);
        Backend.waitFor(() -> list.getAdapter().getCount() == 4);
        return bills;
    }

    /** Row i of the bills as the list draws it. */
    private static View bill(Activity bills, int i) {
        ListView list = bills.findViewById(R.id.lv_feemgrdetail_list);
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void aBillPaidInCashShowsAsPaidAndInTheFeeRecord() {
        Activity bills = bills();
        assertEquals(View.VISIBLE, bill(bills, 0).findViewById(R.id.ll_pay).getVisibility());
        bill(bills, 0).findViewById(R.id.tv_cashmgrdetail_pay).performClick();
        confirm("确认");
        Backend.waitFor(() -> "缴费成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已缴费", ((TextView) bill(bills, 0).findViewById(R.id.tv_fee_status)).getText().toString());
        assertEquals(View.GONE, bill(bills, 0).findViewById(R.id.ll_pay).getVisibility());
        assertEquals("1", StubServer.text(server.find("buildingBills", "id", 3).get("payStatus")));

        FeeRecordActivity record = Robolectric.buildActivity(FeeRecordActivity.class).setup().get();
        Adapter paid = ((PullToRefreshListView) record.findViewById(R.id.paging_list_view)).getRefreshableView().getAdapter();
        Backend.waitFor(() -> rows(paid, "houseId").size() == 3);
        int row = rows(paid, "date").indexOf("2026/12");
        assertEquals("1-1-101", rows(paid, "houseId").get(row));
        assertEquals("256.80", rows(paid, "fee").get(row));
        assertTrue(rows(paid, "fee_date").contains("2026/10/08"));
    }

    @Test
    public void aSecondDiscountForTheSamePeriodIsRefused() {
        Activity bills = bills();
        bill(bills, 0).findViewById(R.id.ibtn_item_isdiscount).performClick();
        confirm("确认");
        Backend.waitFor(() -> ((TextView) bill(bills, 0).findViewById(R.id.tv_feemgrdetail_money)).getText().toString().equals("172.06"));

        // the other bill of the same building and month
        bill(bills, 1).findViewById(R.id.ibtn_item_isdiscount).performClick();
        confirm("确认");
        Backend.waitFor(() -> "每个房产每期只能打折一次!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("150.00", ((TextView) bill(bills, 1).findViewById(R.id.tv_feemgrdetail_money)).getText().toString());
        assertFalse(server.find("buildingBills", "id", 4).get("isDiscount").getAsBoolean());
    }

    /** The residents' names that the house screen lists. */
    private static List<String> residents(Activity house) {
        ListView list = house.findViewById(R.id.houseUserList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.userName)).getText().toString());
        }
        return names;
    }

    @Test
    public void aResidentAddedToAHouseShowsInItsDetailAndCanBeRemoved() {
        InformationMgrActivity houses = Robolectric.buildActivity(InformationMgrActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) houses.findViewById(R.id.searchResultList)).getRefreshableView();
        Backend.waitFor(() -> rows(list.getAdapter(), "serialnumber").size() == 3);
        list.performItemClick(null, 1, 1);
        HouseDetailInfoActivity house = next(houses, HouseDetailInfoActivity.class);
        Backend.waitFor(() -> residents(house).size() == 2);
        assertEquals("1-1-101", text(house, R.id.serialnumber));

        house.findViewById(R.id.funcBtn).performClick();
        Activity add = next(house, HouseUserInfoModifyActivity.class);
        ((EditText) add.findViewById(R.id.userName)).setText("吴敏");
        ((EditText) add.findViewById(R.id.userPhone)).setText("13900000031");
        ((StringPickerView) add.findViewById(R.id.userSex)).setSelectItem(1);
        ((StringPickerView) add.findViewById(R.id.userResideType)).setSelectItem(1);
        add.findViewById(R.id.saveBtn).performClick();
        Backend.waitFor(() -> "住户添加成功".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(house).receiveResult(started, Activity.RESULT_CANCELED, null);
        Backend.waitFor(() -> residents(house).size() == 3);
        assertEquals("吴敏", residents(house).get(2));
        ListView users = house.findViewById(R.id.houseUserList);
        assertEquals("租户", ((TextView) users.getAdapter().getView(2, null, users).findViewById(R.id.userType)).getText().toString());

        users.performItemClick(null, 2, 2);
        Activity look = next(house, HouseUserInfoModifyActivity.class);
        assertEquals("13900000031", text(look, R.id.userPhone));
        look.findViewById(R.id.funcBtn).performClick();
        Backend.waitFor(() -> "住户已删除".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(house).receiveResult(started, Activity.RESULT_CANCELED, null);
        Backend.waitFor(() -> residents(house).size() == 2);
        assertFalse(residents(house).contains("吴敏"));
    }

    @Test
    public void theHouseDetailShowsTheHousePassedInNotTheLastOneTapped() {
        SharePreferenceUtils.setbuildingId("B1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailInfoActivity.class).putExtra("buildingId", "B2");
        HouseDetailInfoActivity house = Robolectric.buildActivity(HouseDetailInfoActivity.class, intent).setup().get();
        Backend.waitFor(() -> !text(house, R.id.serialnumber).isEmpty());
        assertEquals("1-2-202", text(house, R.id.serialnumber));
        assertEquals(1, residents(house).size());
    }

    @Test
    public void anUnknownHouseIsToldAndGetsNoResident() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HouseDetailInfoActivity.class).putExtra("buildingId", "B404");
        HouseDetailInfoActivity house = Robolectric.buildActivity(HouseDetailInfoActivity.class, intent).setup().get();
        Backend.waitFor(() -> house.getString(R.string.infor_mgr_get_house_info_fail).equals(ShadowToast.getTextOfLatestToast()));
        house.findViewById(R.id.funcBtn).performClick();
        assertNull(shadowOf(house).getNextStartedActivity());
    }
}
