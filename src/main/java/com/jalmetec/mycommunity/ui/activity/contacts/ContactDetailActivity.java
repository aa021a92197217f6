/*
 * Shows one contact's details from Intent extras and lets the user dial or text any of the listed
 * numbers. onCreate binds the views through ButterKnife, then initView passes each string extra
 * through isNull into its TextView. The bound onClick maps each button id to the text of one of
 * those views and hands it to the dial or SMS helper, which does nothing when that text is empty.
 */
package com.jalmetec.mycommunity.ui.activity.contacts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

public class ContactDetailActivity extends BaseActivity {

    @Bind(R.id.contact_name)
    TextView contactName;
    @Bind(R.id.mobile1)
    TextView mobile1;
    @Bind(R.id.mobile2)
    TextView mobile2;
    @Bind(R.id.mobile3)
    TextView mobile3;
    @Bind(R.id.contact_qq)
    TextView contactQq;
    @Bind(R.id.contact_weichat)
    TextView contactWeichat;
    @Bind(R.id.contact_email)
    TextView contactEmail;
    @Bind(R.id.telephone)
    TextView telephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_detail);
        // Must come after setContentView so the bound ids exist, and before initView, which writes
        // to the bound fields.
        ButterKnife.bind(this);
        setTitle("通讯录");
        initView();
    }

    private void initView() {
        contactName.setText(isNull(getIntent().getStringExtra("name")));
        mobile1.setText(isNull(getIntent().getStringExtra("mobile")));
        mobile2.setText(isNull(getIntent().getStringExtra("mobile2")));
        mobile3.setText(isNull(getIntent().getStringExtra("mobile3")));
        contactQq.setText(isNull(getIntent().getStringExtra("qq")));
        contactWeichat.setText(isNull(getIntent().getStringExtra("weichat")));
        contactEmail.setText(isNull(getIntent().getStringExtra("email")));
        telephone.setText(isNull(getIntent().getStringExtra("telephone")));

    }

    /**
     * Turns a possibly missing extra into display text: null, "" and the literal text "null" all
     * become "", and any other string, such as "abc", is returned unchanged. Because of this, an
     * absent number shows as blank and its buttons do nothing.
     */
    public String isNull(String str){
        if(TextUtils.isEmpty(str)||str==null||str.equals("null")){
            return "";
        }else {
                return str;
        }

    }

    @OnClick({R.id.mobile1_phone, R.id.mobile1_sms, R.id.mobile2_phone, R.id.mobile2_sms, R.id.mobile3_phone,
            R.id.mobile3_sms, R.id.call_telephone})
    public void onClick(View view) {
        // Each button reads its number back from the displayed TextView rather than from the
        // Intent, so it gets the value after isNull.
        switch (view.getId())
        {
            case R.id.mobile1_phone:
                onContactsCall(mobile1.getText().toString());
                break;
            case R.id.mobile1_sms:
                onContactsSms(mobile1.getText().toString());
                break;
            case R.id.mobile2_phone:
                onContactsCall(mobile2.getText().toString());
                break;
            case R.id.mobile2_sms:
                onContactsSms(mobile2.getText().toString());
                break;
            case R.id.mobile3_phone:
                onContactsCall(mobile3.getText().toString());
                break;
            case R.id.mobile3_sms:
                onContactsSms(mobile3.getText().toString());
                break;
            case R.id.call_telephone:
                onContactsCall(telephone.getText().toString());
                break;
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. An empty
     * number is skipped.
     */
    private void onContactsCall(String phonenumber) {
        if(!phonenumber.equals("")) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phonenumber)));
        }
    }

    /**
     * Opens the messaging app through the vnd.android-dir/mms-sms type, with the number in the
     * "address" extra and an empty "sms_body".
     */
    private void onContactsSms(String phonenumber) {
        if(!phonenumber.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", phonenumber);
            intent.putExtra("sms_body","");
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
        }
    }

}
