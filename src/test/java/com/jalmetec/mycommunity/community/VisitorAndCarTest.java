package com.jalmetec.mycommunity.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.carportmagr.AddCarportActivity;
import com.jalmetec.mycommunity.ui.activity.carportmagr.SelForCarActivitye;
import com.jalmetec.mycommunity.ui.activity.visitingmagr.RecordActivity;
import com.jalmetec.mycommunity.ui.activity.visitingmagr.SelRecordActivity;
import com.jalmetec.mycommunity.ui.activity.visitingmagr.VisitingActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.loopj.android.http.AsyncHttpClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VisitorAndCarTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        Backend.login("1");
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registeredVisitorIsFoundByNameUnderItsType() {
        VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
        ((StringPickerView) visiting.findViewById(R.id.decorationStates)).setSelectItem("工程类");
        type(visiting, R.id.selVistords_edit_name, "孙悦");
        type(visiting, R.id.selVistords_edit_phone, "13912340000");
        type(visiting, R.id.selVistords_edit_work, "申通快递");
        type(visiting, R.id.selVistords_edit_object, "3栋502");
        visiting.findViewById(R.id.selVistords_edit_submit).performClick();
        Backend.waitFor(() -> server.table("visitors").size() == 3);
        JsonObject stored = server.table("visitors").get(2).getAsJsonObject();
        assertEquals("申通快递", stored.get("visitorCompany").getAsString());
        assertEquals("", stored.get("visitReason").getAsString());

        SelRecordActivity search = Robolectric.buildActivity(SelRecordActivity.class).setup().get();
        type(search, R.id.etSearch, "孙悦");
        ListView categories = search.findViewById(R.id.Condition_listView);
        categories.performItemClick(null, 1, 1);
        ListView rows = ((PullToRefreshListView) search.findViewById(R.id.record_listView)).getRefreshableView();
        Backend.waitFor(() -> rows.getAdapter().getCount() == 3); // header + record + footer
        rows.performItemClick(null, 1, 0);
        Intent record = shadowOf(search).getNextStartedActivity();
        assertEquals("孙悦", record.getStringExtra("name"));
        assertEquals("申通快递", record.getStringExtra("work"));
        RecordActivity shown = Robolectric.buildActivity(RecordActivity.class, record).setup().get();
        assertEquals("工程", ((android.widget.TextView) shown.findViewById(R.id.record_text_type)).getText().toString());
    }

    @Test
    public void visitorWithoutATypeIsRefusedWithTheServersMessage() {
        VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
        type(visiting, R.id.selVistords_edit_name, "孙悦");
        visiting.findViewById(R.id.selVistords_edit_submit).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(shadowOf(ShadowDialog.getLatestDialog().getWindow().getDecorView()).innerText().contains("201请选择访客类型"));
        assertEquals(2, server.table("visitors").size());
    }

    @Test
    public void anEntourageCountTooLargeForANumberIsRefused() {
        VisitingActivity visiting = Robolectric.buildActivity(VisitingActivity.class).setup().get();
        type(visiting, R.id.selVistords_edit_name, "孙悦");
        type(visiting, R.id.selVistords_edit_total, "99999999999");
        visiting.findViewById(R.id.selVistords_edit_submit).performClick();
        assertEquals("请输入正确的随行人数", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.table("visitors").size());
    }

    @Test
    public void pullingBeforeAnyCategoryListsEveryCategory() {
        SelRecordActivity search = Robolectric.buildActivity(SelRecordActivity.class).setup().get();
        PullToRefreshListView list = search.findViewById(R.id.record_listView);
        ((PullToRefreshBase.OnRefreshListener) ReflectionHelpers.getField(list, "mOnRefreshListener")).onRefresh(list);
        Backend.waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 4);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPullThatFailsAsksForTheSamePageAgain() {
        SelRecordActivity search = Robolectric.buildActivity(SelRecordActivity.class).setup().get();
        PullToRefreshListView list = search.findViewById(R.id.record_listView);
        PullToRefreshBase.OnRefreshListener pull = ReflectionHelpers.getField(list, "mOnRefreshListener");
        pull.onRefresh(list);
        Backend.waitFor(() -> list.getRefreshableView().getAdapter().getCount() == 4);
        AsyncHttpClient client = ReflectionHelpers.getStaticField(TCHttpUtil.class, "asynClient");
        client.setProxy("127.0.0.1", 1); // nothing listens there
        try {
            pull.onRefresh(list);
            Backend.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("网络错误"));
        } finally {
            TCHttpUtil.useSystemProxy(client);
        }
        pull.onRefresh(list);
        Backend.waitFor(() -> "没有搜索到相应的内容。".equals(ShadowToast.getTextOfLatestToast()) || list.getRefreshableView().getAdapter().getCount() > 4);
        assertEquals(4, list.getRefreshableView().getAdapter().getCount());
    }

    @Test
    public void carAddedIsFoundByPlateAndCanBeModified() {
        SelForCarActivitye cars = Robolectric.buildActivity(SelForCarActivitye.class).setup().get();
        cars.findViewById(R.id.funcBtn).performClick();
        AddCarportActivity add = Robolectric.buildActivity(AddCarportActivity.class, shadowOf(cars).getNextStartedActivity()).setup().get();
        type(add, R.id.add_car_plate, "粤B88888");
        type(add, R.id.add_car_linkman, "周敏");
        type(add, R.id.add_car_tel, "13600000009");
        add.findViewById(R.id.add_car_submit).performClick();
        Backend.waitFor(add::isFinishing);

        EditText search = cars.findViewById(R.id.select_edit_car);
        search.setText("88888");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = cars.findViewById(R.id.search_car_listview);
        Backend.waitFor(() -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        Intent edit = shadowOf(cars).getNextStartedActivity();
        assertEquals("周敏", edit.getStringExtra("LinkMan"));
        AddCarportActivity modify = Robolectric.buildActivity(AddCarportActivity.class, edit).setup().get();
        assertEquals("粤B88888", ((EditText) modify.findViewById(R.id.add_car_plate)).getText().toString());
        type(modify, R.id.add_car_tel, "13600000010");
        modify.findViewById(R.id.add_car_submit).performClick();
        Backend.waitFor(modify::isFinishing);
        assertEquals("13600000010", server.find("cars", "plateNo", "粤B88888").get("linkManTel").getAsString());
        assertEquals(3, server.table("cars").size());
    }

    @Test
    public void aPlateAlreadyRegisteredIsRefused() {
        AddCarportActivity add = Robolectric.buildActivity(AddCarportActivity.class).setup().get();
        type(add, R.id.add_car_plate, "粤B12345");
        add.findViewById(R.id.add_car_submit).performClick();
        Backend.waitFor(() -> "该车牌已登记".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertTrue(server.table("cars").size() == 2);
    }
}
