/*
 * Runs the welcome screen: it prepares storage folders, chooses between the first-run guide,
 * auto-login and the login screen, and races a 3-second countdown against the server. initWelcome
 * starts the countdown, creates photo and apk folders and stores their paths, and clears the
 * community id. On first run it stores a login count of 1 and, while the countdown is still
 * running, cancels it and opens the guide. Otherwise it posts the saved token, and this class is
 * its own response handler. A reply only counts while the countdown has not finished: whichever
 * comes first, the timer (login screen) or the reply, decides the next screen. A valid token leads
 * to a role-permission request, which opens the home screen or falls back to login.
 */
package com.jalmetec.mycommunity.model;

import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.IWelcomeView;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.PermissionsUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extending the response handler lets autoLogin pass this as the callback for the token check.
 */
public class WelcomeModel extends TCHttpUtil.TCHttpResponseHandler {
    IWelcomeView iWelcomeView;
    private final String TOKEN_SUCCESS = "LT000";
    private final String TOKEN_PAST = "L001";
    private final String TOKEN_ERROR = "L002";
    private final String TAG = "sjc----------";
    /**
     * Countdown shared by initWelcome and the response callbacks; once gc() sets it to null, those
     * callbacks do nothing.
     */
    private MyCount mc;

    //三种返回状态码，成功，过期，验证失败

    public WelcomeModel(IWelcomeView iWelcomeView) {
        this.iWelcomeView = iWelcomeView;
    }

    /**
     * 判断是否第一次登陆
     *
     * @return true 第一次
     */
    private boolean isFirstLogin() {
        // A count of 0 means no count has been stored yet; initWelcome writes 1 on first run, so
        // later launches take the auto-login path.
        return SharePreferenceUtils.getLogin_count() == 0;
    }

    /**
     * 创建app所需文件夹
     */
    private void createAppDir() {
        String picdir;
        String apkdir;
        File baseDir;
        File basePic;
        File baseApk;
        // Uses external storage when it is mounted, else the app's internal files directory. Both
        // branches save the two paths to preferences so other code can read them from there.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            baseDir = Environment.getExternalStorageDirectory();
            picdir = baseDir.getAbsolutePath() + "/jalmetec/photo/";
            apkdir = baseDir.getAbsolutePath() + "/jalmetec/apk/";
            basePic = new File(picdir);
            baseApk = new File(apkdir);
            if (!basePic.exists()) {
                basePic.mkdirs();
            }
            SharePreferenceUtils.setBasePicPath(picdir);
            if (!baseApk.exists()) {
                baseApk.mkdirs();
            }
            SharePreferenceUtils.setBaseApkPath(apkdir);
        } else {
            picdir = MyApp.getMycontext().getFilesDir().getAbsolutePath()
                    + "/photo/";
            apkdir = MyApp.getMycontext().getFilesDir().getAbsolutePath()
                    + "/myapk/";
            basePic = new File(picdir);
            baseApk = new File(apkdir);
            if (!basePic.exists()) {
                basePic.mkdirs();
            }
            SharePreferenceUtils.setBasePicPath(picdir);
            if (!baseApk.exists()) {
                baseApk.mkdirs();
            }
            SharePreferenceUtils.setBaseApkPath(apkdir);
        }
    }

    /**
     * 有保存的token则用它去自动登陆
     */
    private void autoLogin() {
        String accessToken = SharePreferenceUtils.getAccessToken();
        // With no saved token no request is sent, and the countdown then ends after 3 seconds and
        // opens the login screen.
        if (accessToken != null && !accessToken.equals("")) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("token", accessToken);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                    "http://203.0.113.10:8080/userAuth/services/UserManage/doLogin/", jsonObject.toString(), this);
        }
    }

    /**
     * 初始化welcome界面
     */
    public void initWelcome() {
        // 3000 ms total with 1000 ms ticks; onTick is empty, so only onFinish after 3 seconds has
        // any effect.
        mc = new MyCount(3000, 1000);// 3秒倒计时，每隔1秒回调
        mc.start();
        createAppDir();
        // The community id is cleared on every launch, before any login attempt.
        SharePreferenceUtils.setCommunityId("");

        if (!isFirstLogin()) {    //不是第一次登录
            autoLogin();
        } else {
            SharePreferenceUtils.setLoginCount(1);
            if (mc != null) {
                if (!mc.over_staus) {
                    // Cancelling first stops onFinish from also opening the login screen on top of
                    // the guide.
                    mc.cancel();
                    iWelcomeView.stepGuideView();
                }
            }
        }
    }

    class MyCount extends CountDownTimer {
        /**
         * Set only in onFinish; the callbacks read it to ignore replies that arrive after the
         * timeout has already shown the login screen.
         */
        public boolean over_staus = false;

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            over_staus = true;
            iWelcomeView.stepLoginView();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    @Override
    public void onSuccess(int statusCode, byte[] response) {
        // A reply that arrives after the timer finished, or after gc() cleared mc, is dropped so
        // the screen is not switched twice.
        if (mc != null) {
            if (!mc.over_staus) {
                mc.cancel();
                try {
                    JSONObject jsonObject = new JSONObject(new String(response));
                    Log.i(TAG, "onSuccess: jsonObject--" + jsonObject.toString());
                    String responseCode = (String) jsonObject.get("responseCode");
                    if (responseCode.equals(TOKEN_SUCCESS)) {
                        // The stored user id is registered as an alias on the application object
                        // before the permissions are requested.
                        MyApp.getMycontext().addAlias(SharePreferenceUtils.getAccessUserID(), "userid");
                        getPermissons();
                    } else {
                        // Any code other than TOKEN_SUCCESS clears the saved token and user id, so
                        // the next launch sends no auto-login request and goes to login after the
                        // countdown.
                        SharePreferenceUtils.clearAcecessToken();
                        SharePreferenceUtils.clearAcecessUserID();
                        iWelcomeView.stepLoginView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iWelcomeView.stepLoginView();
                }
            }
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] errorResponse, Throwable e) {
        Log.d(TAG, "autoLogin statusCode:" + statusCode);
        if (mc != null) {
            if (!mc.over_staus) {
                mc.cancel();
                iWelcomeView.stepLoginView();
            }
        }
    }

    /**
     * Cancels the countdown and drops it; after this, pending auto-login replies change nothing,
     * but a permissions request already sent still calls the view.
     */
    public void gc() {
        if (mc != null) {
            mc.cancel();
            mc = null;
        }
    }

    public void getPermissons() {
        TCHttpUtil.TCJsonArrayResponseHandler r = new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    LogUtil.d("permissons ==" + response.toString());
                    // A missing or null "data" field sends the user to login. A JSONException here
                    // only prints the stack trace, so no screen change happens on that path.
                    if (!response.isNull("data")) {
                        PermissionsUtils.savePermissions(response.getString("data"));
                        iWelcomeView.stepHomeView();
                    } else {
                        iWelcomeView.stepLoginView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                Log.d("sjc----------", "onFailure: statusCode+" + statusCode);
                iWelcomeView.stepLoginView();
            }
        };
        JSONObject params = new JSONObject();
        // The body is an empty JSON object; the call is made only after a successful token check,
        // when the countdown has already been cancelled.
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/roleServer/getUserRole", params, r);
    }
}
