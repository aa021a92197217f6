package com.jalmetec.mycommunity.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.jalmetec.mycommunity.Backend;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.GuideActivity;
import com.jalmetec.mycommunity.ui.activity.HomePageNewActivity;
import com.jalmetec.mycommunity.ui.activity.LoginActivity;
import com.jalmetec.mycommunity.ui.activity.WelcomeActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Backend.fresh();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the welcome screen until it opens the next one (its 3 s countdown is not let run out). */
    private Intent afterWelcome() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private Intent login(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_user)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pswd)).setText(pwd);
        login.findViewById(R.id.login_button).performClick();
        Intent[] next = new Intent[1];
        Backend.waitFor(() -> (next[0] = nextStarted()) != null || ShadowToast.getTextOfLatestToast() != null);
        return next[0];
    }

    @Test
    public void firstLaunchShowsTheGuideThenLogin() {
        Intent guide = afterWelcome();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ViewPager pager = a.findViewById(R.id.guide_container);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.bt_guide).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void seededAccountReachesHomeAndItsTokenSkipsLoginLater() {
        Intent home = login("13800000001", "123456");
        assertEquals(HomePageNewActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(!SharePreferenceUtils.getAccessToken().isEmpty());
        SharePreferenceUtils.setLoginCount(1);
        assertEquals(HomePageNewActivity.class.getName(), afterWelcome().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordAndUnknownUserAreTold() {
        login("13800000001", "bad");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("密码错误"));
        ShadowToast.reset();
        login("13900000000", "123456");
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("用户不存在"));
    }

    @Test
    public void anUnknownStoredTokenLeadsToLogin() {
        SharePreferenceUtils.setLoginCount(1);
        SharePreferenceUtils.setAccessToken("stale");
        assertEquals(LoginActivity.class.getName(), afterWelcome().getComponent().getClassName());
        assertEquals("", SharePreferenceUtils.getAccessToken());
    }

    @Test
    public void anUnreachableServerOpensLoginOnce() {
        SharePreferenceUtils.setLoginCount(1);
        SharePreferenceUtils.setAccessToken("stale");
        AsyncHttpClient client = ReflectionHelpers.getStaticField(TCHttpUtil.class, "asynClient");
        client.setProxy("127.0.0.1", 1); // nothing listens there
        try {
            assertEquals(LoginActivity.class.getName(), afterWelcome().getComponent().getClassName());
        } finally {
            TCHttpUtil.useSystemProxy(client);
        }
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS); // past the welcome countdown
        assertNull(nextStarted());
    }
}
