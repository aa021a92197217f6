/*
 * Read-only screen that shows a generated visitor pass and its QR image, with a button to share
 * the QR link. onCreate takes the visitor entity and the relative QR path from the launching
 * intent, binds the views, fills them, then initialises ShareSDK so the share popup can work. The
 * image load and the shared link both join the same server base address with that relative path.
 */
package com.jalmetec.mycommunity.ui.activity.phonedoor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.VisitorAuthorizeEntiy;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShareVisitorQRActivity extends BaseActivity implements View.OnClickListener {

    private ImageView qrImage;
    private TextView userName;
    private TextView userPhone;
    private TextView visitorTimeRange;
    private StringPickerView userSex;
    private StringPickerView visitorPurpose;

    private StringPickerView useTimes;
    private StringPickerView isWithCar;
    /**
     * Both come from the intent extras "visitorInfo" and "qrUrl" and are null if those extras are
     * absent; loadValue checks each before use.
     */
    VisitorAuthorizeEntiy visitorInfo;
    String qrUrl;

    @Override
    protected void onFuncBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_visitor_qr);
        setTitle(getString(R.string.share_qr_titile));

        visitorInfo = (VisitorAuthorizeEntiy)getIntent().getSerializableExtra("visitorInfo");
        qrUrl = getIntent().getStringExtra("qrUrl");

        // initView must run before loadValue, because loadValue writes into the views that
        // initView looks up.
        initView();
        loadValue();
        ShareSDK.initSDK(this);

    }

    private void initView(){

        qrImage = (ImageView)findViewById(R.id.qrImage);
        userName = (TextView)findViewById(R.id.userName);
        userPhone = (TextView)findViewById(R.id.userPhone);
        userSex = (StringPickerView)findViewById(R.id.userSex);
        visitorPurpose = (StringPickerView)findViewById(R.id.visitorPurpose);
        visitorTimeRange = (TextView) findViewById(R.id.visitorTimeRange);
        useTimes = (StringPickerView) findViewById(R.id.useTimes);
        isWithCar = (StringPickerView) findViewById(R.id.isWithCar);

        findViewById(R.id.shareBtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.shareBtn){
            SharePopUpWindow sharePopUpWindow = new SharePopUpWindow(this);
            // A new popup is built on each click, so it always carries the current link and a
            // fresh listener.
            sharePopUpWindow.setShareUrl("http://203.0.113.10:8888/" + qrUrl);
            sharePopUpWindow.show(this);
        }
    }


    private void loadValue(){

        if (visitorInfo != null){
            userName.setText(visitorInfo.getVisitorName());
            userPhone.setText(visitorInfo.getVisitorTelephone());
            userSex.setSelectItem(visitorInfo.getVisitorGender());
            visitorPurpose.setSelectItem(visitorInfo.getVisitorPurpose());

            // The stored use count starts at 1 while picker indexes start at 0, which undoes the
            // plus one applied when the entity was built; a count of 3 selects index 2.
            useTimes.setSelectItem(visitorInfo.getEffecNumber() - 1);
            isWithCar.setSelectItem(visitorInfo.getIsDrive());

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Start and end are stored as decimal millisecond strings; new Long parses them, and a
            // non-numeric value would throw NumberFormatException.
            String startTime = dateFormat.format(new Date(new Long(visitorInfo.getStartTime())));
            String endTime = dateFormat.format(new Date(new Long(visitorInfo.getEndTime())));
            visitorTimeRange.setText(startTime + " - " + endTime);
        }


        // The image is requested only for a non-empty path; Picasso shows the placeholder while
        // loading and the launcher icon if the load fails.
        if (qrUrl != null && !qrUrl.isEmpty()){
            Picasso.with(this).load("http://203.0.113.10:8888/" + qrUrl).
                    placeholder(R.drawable.image).
                    error(R.mipmap.ic_launcher).
                    into(qrImage);
        }
    }
}
