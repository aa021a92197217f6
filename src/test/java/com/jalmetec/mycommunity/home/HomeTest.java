package com.jalmetec.mycommunity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.entity.NoticeOrders;
import com.jalmetec.mycommunity.ui.activity.HomePageNewActivity;
import com.jalmetec.mycommunity.ui.activity.InforRecordActivity;
import com.jalmetec.mycommunity.ui.activity.me.MeActivity;
import com.jalmetec.mycommunity.ui.activity.mysettingmagr.PwdupdActivity;
import com.jalmetec.mycommunity.ui.activity.noticemagr.NoticeDetailsWebsActivity;
import com.jalmetec.mycommunity.ui.activity.phonedoor.PhoneDoorActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskActivity;
import com.jalmetec.mycommunity.utils.PermissionsUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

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
public class HomeTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        MeDao.setMeCurrentCommunity("");
    }

    private void login(String userId, String permissions) {
        Backend.login(userId);
        if (permissions != null) PermissionsUtils.savePermissions(permissions);
        PermissionsUtils.clearPermissions();
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Taps the home grid's cell of that index (four to a row). */
    private static void tapCell(Activity home, int index) {
        ViewPager pager = home.findViewById(R.id.bussiness_pager);
        TableRow row = (TableRow) ((TableLayout) pager.getChildAt(0)).getChildAt(index / 4);
        row.getChildAt(index % 4).findViewById(R.id.item_text).performClick();
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void homeGridFollowsThePermissionFlags() {
        login("3", null); // no flags at all
        Activity home = Robolectric.buildActivity(HomePageNewActivity.class).setup().get();
        tapCell(home, 1);
        assertEquals("无使用权限！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        tapCell(home, 2);
        assertEquals(InforRecordActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("1", null);
        home = Robolectric.buildActivity(HomePageNewActivity.class).setup().get();
        tapCell(home, 1);
        assertEquals(PhoneDoorActivity.class.getName(), nextStarted().getComponent().getClassName());

        // 服务派工 with only the task-taking flag goes straight to the task list
        login("1", "{\"permission_servManage\":1,\"permission_catchTaskManage\":1}");
        home = Robolectric.buildActivity(HomePageNewActivity.class).setup().get();
        tapCell(home, 0);
        assertEquals(WorkTaskActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNoticeOpensItsDetail() {
        login("1", null);
        HomePageNewActivity home = Robolectric.buildActivity(HomePageNewActivity.class).setup().get();
        ListView notices = home.findViewById(R.id.notice_list_view);
        Backend.waitFor(() -> notices.getAdapter().getCount() > 0);
        // the community's notices that are not withdrawn, the urgent one first
        assertEquals(3, notices.getAdapter().getCount());
        assertEquals("关于小区停水的通知", ((NoticeOrders) notices.getAdapter().getItem(0)).getTitle());
        notices.performItemClick(null, 0, 0);
        Intent detail = nextStarted();
        assertEquals(NoticeDetailsWebsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1797321600000L, detail.getLongExtra("createTime", 0));
        Robolectric.buildActivity(NoticeDetailsWebsActivity.class, detail).setup();

        notices.performItemClick(null, 2, 2); // the link notice
        Intent page = nextStarted();
        assertEquals(NoticeDetailsWebsActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://203.0.113.10:8888/notice/page?id=3", page.getStringExtra("url"));
    }

    /** Me, once the user's record has arrived. */
    private MeActivity me() {
        MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
        TextView phone = me.findViewById(R.id.me_phone_num);
        Backend.waitFor(() -> "13800000001".equals(phone.getText().toString()));
        return me;
    }

    @Test
    public void switchingCommunityChangesTheCurrentCommunity() {
        login("1", null);
        MeActivity me = me();
        me.findViewById(R.id.me_textview_switching).performClick();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "翠湖苑").performClick();
        Backend.waitFor(() -> "切换小区成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", SharePreferenceUtils.getCommunityId());
        assertEquals("2", server.find("users", "userId", "1").get("communityId").getAsString());

        // a fresh start of the app asks the server for the current community
        MeDao.setMeCurrentCommunity("");
        HomePageNewActivity home = Robolectric.buildActivity(HomePageNewActivity.class).setup().get();
        TextView address = home.findViewById(R.id.address_textView);
        Backend.waitFor(() -> "翠湖苑".equals(address.getText().toString()));
    }

    @Test
    public void aProfileWithoutANameStillShowsAndThePasswordScreenOpensBeforeIt() {
        login("1", null);
        MeActivity early = Robolectric.buildActivity(MeActivity.class).setup().get();
        early.findViewById(R.id.me_textview_update_pwd).performClick();
        assertEquals(PwdupdActivity.class.getName(), nextStarted().getComponent().getClassName());

        server.find("employees", "userId", "1").add("employeeName", com.google.gson.JsonNull.INSTANCE);
        MeActivity me = me();
        assertEquals(" ", ((TextView) me.findViewById(R.id.me_name)).getText().toString());
    }

    private void typeAndCommit(Activity pwd, String code) {
        ((EditText) pwd.findViewById(R.id.oldpwd_editText)).setText("123456");
        ((EditText) pwd.findViewById(R.id.newpwd_editText)).setText("654321");
        ((EditText) pwd.findViewById(R.id.newpwds_editText)).setText("654321");
        ((EditText) pwd.findViewById(R.id.phone_editText)).setText(code);
        ShadowToast.reset();
        pwd.findViewById(R.id.pwd_commit).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void passwordChangeNeedsTheSmsCodeThatWasSent() {
        login("1", null);
        me().findViewById(R.id.me_textview_update_pwd).performClick();
        Activity pwd = Robolectric.buildActivity(PwdupdActivity.class, nextStarted()).setup().get();
        pwd.findViewById(R.id.phone_setcode).performClick();
        Backend.waitFor(() -> server.find("smsCodes", "moblePhone", "13800000001") != null);
        String code = server.find("smsCodes", "moblePhone", "13800000001").get("code").getAsString();
        JsonObject user = server.find("users", "userId", "1");

        typeAndCommit(pwd, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", user.get("pwd").getAsString());

        typeAndCommit(pwd, code);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.get("pwd").getAsString());
        // the code is used up
        typeAndCommit(pwd, code);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }
}
