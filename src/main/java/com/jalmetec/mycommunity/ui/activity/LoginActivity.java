/*
 * Login screen that hands the entered credentials to LoginModel and responds through the
 * ILoginView callbacks. onClick hides the keyboard, shows a non-cancelable progress dialog and
 * starts a password login with the trimmed user name and password. showLoginResult closes the
 * dialog and shows a message, stepHomeView closes it and opens the home screen, and retryLogin
 * sends the fields again. onResume and onPause report the page to Umeng analytics.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.ILoginView;
import com.jalmetec.mycommunity.model.LoginModel;
import com.jalmetec.mycommunity.ui.activity.me.ForgetPswdActivity;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * Description:登录界面
 */
public class LoginActivity extends Activity implements ILoginView {
    @Bind(R.id.login_user)
    EditText loginUser;
    @Bind(R.id.login_pswd)
    EditText loginPswd;
    @Bind(R.id.login_button)
    Button loginButton;
    // 进度
    private ProgressDialog progressDialog;
    /**
     * Created at field initialisation with this activity as its ILoginView, before onCreate runs.
     */
    private LoginModel loginModel = new LoginModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same name, so each visible
        // period is opened and closed as one page.
        MobclickAgent.onPageStart("登陆"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("登陆"); //统计页面
        MobclickAgent.onPause(this);
    }

    private void showProgressBar() {
        // Any dialog still open is cancelled first, so repeated taps never leave an older dialog
        // on screen.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, "请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * 关闭进度
     */
    private void closeProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * 登录结果回调
     */
    @Override
    public void showLoginResult(String msg) {
        // Closes the progress dialog before showing the message, so the form can be used again
        // after a failed attempt.
        closeProgressBar();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 进入主界面
     */
    @Override
    public void stepHomeView() {
        // This activity is not finished here.
        closeProgressBar();
        startActivity(new Intent(this,HomePageNewActivity.class));
    }

    /**
     * 重试登陆
     */
    @Override
    public void retryLogin() {
        // Reads both fields again, so edits made since the first attempt are used; the progress
        // dialog is left as it is.
        loginModel.loginByPassword(loginUser.getText().toString().trim(), loginPswd.getText().toString().trim());
    }

    @OnClick(R.id.login_button)
    public void onClick() {
        // Uses the password field's window token to hide the keyboard before the progress dialog
        // appears.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(loginPswd.getWindowToken(), 0); // 强制隐藏键盘
        showProgressBar();
        loginModel.loginByPassword(loginUser.getText().toString().trim(), loginPswd.getText().toString().trim());
    }

    @OnClick(R.id.loginForgotWord)
    public void onClick1() {
        startActivity(new Intent(this,ForgetPswdActivity.class));
    }
}
