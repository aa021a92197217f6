/*
 * Personal profile screen: on creation it wires its rows, asks UpdateUtils whether a newer app
 * version exists, and starts a MeModle request with the stored user id. The model answers through
 * the IMeView callbacks: initansy fills name and phone, showmyimage loads the avatar, erray offers
 * a re-login, and ShowSwitchMe lists communities after the switch row triggers SwitchMe. The order
 * received in initansy is kept for the password-change screen. Logging out, from either the error
 * dialog or the switch sheet, goes through gologin.
 */
package com.jalmetec.mycommunity.ui.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.MeOrder;
import com.jalmetec.mycommunity.entity.SwitchMeOrder;
import com.jalmetec.mycommunity.iview.IMeView;
import com.jalmetec.mycommunity.model.MeModle;
import com.jalmetec.mycommunity.model.SwitchMe;
import com.jalmetec.mycommunity.model.Switchs;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.LoginActivity;
import com.jalmetec.mycommunity.ui.activity.mysettingmagr.PwdupdActivity;
import com.jalmetec.mycommunity.ui.widget.ActionSheetDialog;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.ui.widget.CircleImageView;
import com.jalmetec.mycommunity.utils.PermissionsUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.UpdateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MeActivity extends BaseActivity implements View.OnClickListener, IMeView {
    private CircleImageView imageView;
    private TextView phone, version, name;
    private LinearLayout waiting, returns;
    private LinearLayout switching, updpwd, checkupdate;
    private UpdateUtils mUpdateUtils;
    /**
     * Holds the profile from initansy and stays null until the request succeeds, which onClick
     * checks before reading the mobile number.
     */
    private MeOrder order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_fragment);
        setTitle(R.string.me_title);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("个人");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人");
        MobclickAgent.onPause(this);
    }



    @Override
    public void showLoading() {

    }

    public void initView() {
        imageView = (CircleImageView) findViewById(R.id.fragment_my_image_user);
        name = (TextView) findViewById(R.id.me_name);
        switching = (LinearLayout) findViewById(R.id.me_textview_switching);
        updpwd = (LinearLayout) findViewById(R.id.me_textview_update_pwd);
        phone = (TextView) findViewById(R.id.me_phone_num);
        version = (TextView) findViewById(R.id.app_version);
        waiting = (LinearLayout) findViewById(R.id.me_contacts_waiting);
        returns = (LinearLayout) findViewById(R.id.me_contates_return);
        checkupdate = (LinearLayout) findViewById(R.id.check_update);

        switching.setOnClickListener(this);
        updpwd.setOnClickListener(this);
        phone.setOnClickListener(this);

        mUpdateUtils = new UpdateUtils(this, true);
        // The listener gets one of two callbacks: onShowVerName with the newer version's name, or
        // onNoVerName when the installed version is current.
        mUpdateUtils.updateXml(new UpdateUtils.OnUpdateListener() {
            @Override
            public void onShowVerName(String verName) {
                String a = "<font color=\"#FD4A2E\">新版本：" +
                        "";
                version.setText(Html.fromHtml(a + verName));

                // The check-update row gets a click listener only when a newer version was
                // reported, so with no update, tapping it does nothing.
                checkupdate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Installs from the apk path that UpdateUtils recorded while checking.
                        mUpdateUtils.updateApp(mUpdateUtils.getApk_path());

                    }
                });
            }

            @Override
            public void onNoVerName() {
                version.setText("当前是最新版本！");
            }
        });

        String acctoken = SharePreferenceUtils.getAccessUserID() + "";

        MeModle me = new MeModle(this);
        // The answer arrives later through initansy, showmyimage or erray, which all touch the
        // views found above, so those views must be assigned first.
        me.OpenRequest(acctoken);
    }

    @Override
    public void initansy(MeOrder order) {
        this.order = order;
        // Appends the fetched name to whatever text the label already holds from the layout.
        name.setText(name.getText() + order.getName());
        phone.setText(order.getMobile());
    }

    @Override
    public void showmyimage(String imageUrl) {
        Picasso.with(this).load(imageUrl).error(R.drawable.ic_my_avar_unlogin).into(imageView);
    }

    @Override
    public void erray(String error) {

        // Confirm logs out and opens login; cancel keeps the user here and swaps the waiting row
        // for the returns row.
        new AlertDialog(this).builder().setTitle("错误")
                .setMsg("由于您的注册信息不完整,获取个人信息失败,请重新登录.")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gologin();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waiting.setVisibility(View.GONE);
                returns.setVisibility(View.VISIBLE);
            }
        }).show();
    }

    @Override
    public void ShowSwitchMe(List<SwitchMeOrder> list) {
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder().
                setTitle("切换账号").setCancelable(true).
                setCanceledOnTouchOutside(true);
        // Each sheet item captures its own final SwitchMeOrder, so tapping an entry switches to
        // that entry's community; the which index is not used.
        for (final SwitchMeOrder sw : list) {
            dialog.addSheetItem(sw.getCommunityName(), ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                @Override
                public void onClick(int which) {
                    Switchs sh = new Switchs(MeActivity.this);
                    sh.switchCoummity(sw.getCommunityId(), sw.getCommunityName());
                }
            });
        }
        // The red logout item is always added last, after all the communities.
        dialog.addSheetItem("退出当前账号", ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                gologin();
            }
        });
        dialog.show();
    }

    @Override
    public void showContactsResult() {
        returns.setVisibility(View.VISIBLE);
        waiting.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.me_textview_switching) {//切换账号
            SwitchMe switchMe = new SwitchMe(MeActivity.this);
            switchMe.OpenRequest();
        } else if (v.getId() == R.id.me_textview_update_pwd) {//修改密码
            Intent intent = new Intent(MeActivity.this, PwdupdActivity.class);
            // If the profile has not arrived yet the extra is null, so the password screen must
            // cope with a missing mobile number.
            intent.putExtra("Mobile",order != null ? order.getMobile() : null);
            startActivity(intent);
        }
    }

    /**
     * Clears the stored access token and user id, passes an empty alias and no tags to JPush,
     * resets the push mark to 0 and clears cached permissions before opening login.
     */
    private void gologin() {
        SharePreferenceUtils.clearAcecessToken();
        SharePreferenceUtils.clearAcecessUserID();
        JPushInterface.setAliasAndTags(MyApp.getMycontext(), "", null, null);
        SharePreferenceUtils.setPush_mark(0);
        PermissionsUtils.clearPermissions();
        Intent loginintent = new Intent(MeActivity.this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK starts login in a fresh task and removes the old task's
        // activities, so Back cannot return to this logged-in screen.
        loginintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loginintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginintent);
    }
}
