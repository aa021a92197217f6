/*
 * Forgotten-password screen that shows a contact number in comphone. It can open the phone dialer
 * prefilled with that number or close itself, and it reports page start and end to Umeng
 * analytics.
 */
package com.jalmetec.mycommunity.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.umeng.analytics.MobclickAgent;

public class ForgetPswdActivity extends Activity
{
    @Bind(R.id.comphone)
    TextView comphone;

    @OnClick({R.id.findpswd, R.id.login_return})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.findpswd:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + comphone.getText()));
                startActivity(intent);
                break;
            case R.id.login_return:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgot);
        // Binding must come after setContentView, because the binder looks the views up in the
        // content that was just set.
        ButterKnife.bind(this);
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Page start here pairs with the page end in onPause, so each visit is timed.
        MobclickAgent.onPageStart("ForgetPswd");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("ForgetPswd");
        MobclickAgent.onPause(this);
    }
}
