/*
 * The launch screen. It hides the title bar and asks for storage permissions. If they are denied,
 * it finishes; otherwise WelcomeModel, built with this activity, runs initWelcome. Each of the
 * three step methods opens one next screen (guide, login or home) and finishes this one. Resume
 * and pause report the page and session to Umeng analytics and notify JPush.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.IWelcomeView;
import com.jalmetec.mycommunity.model.WelcomeModel;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends CheckPermissionsActivity implements IWelcomeView {

    private WelcomeModel welcomeModel = new WelcomeModel(this);
    @Bind(R.id.bg_welcome)
    ImageView bgWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.welcome);
        ButterKnife.bind(this);
        showTitleBar(false);

        /**
         *  android6.0需要让用户授予所需权限，需添加该代码块提示用户授予权限
         */
        checkPermissions(1, PERMISSIONS_STORAGE);

    }

    @Override
    protected void permissionsDeniedNext(int what) {
        super.permissionsDeniedNext(what);
        // Without the permissions, the screen closes instead of continuing startup.
        finish();
    }

    @Override
    protected void permissionsGrantededNext(int what) {
        super.permissionsGrantededNext(what);
        // Startup work waits until the permission check has succeeded.
        welcomeModel.initWelcome();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("欢迎页"); //统计页面
        MobclickAgent.onResume(this);          //统计时长

        JPushInterface.onResume(this);  //极光推送开发者平台相关
    }

    @Override
    protected void onPause() {
        super.onPause();
        // These calls mirror the ones in onResume, so each visit is timed between the pair.
        MobclickAgent.onPageEnd("欢迎页");
        MobclickAgent.onPause(this);

        JPushInterface.onPause(this);  //极光推送开发者平台相关
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
        // gc() is called on the model before the reference is cleared; swapping these two lines
        // would throw.
        welcomeModel.gc();

        welcomeModel =null;
    }

    @Override
    public void stepGuideView() {
        // 去引导页
        startActivity(new Intent(this, GuideActivity.class));
        this.finish();
    }

    @Override
    public void stepLoginView() {
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the welcome screen, so Back from the next screen does not return here.
        this.finish();
    }

    @Override
    public void stepHomeView() {
        startActivity(new Intent(this, HomePageNewActivity.class));
        this.finish();
    }
}
