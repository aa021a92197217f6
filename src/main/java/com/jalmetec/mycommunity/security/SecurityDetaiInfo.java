/*
 * Shows the full record of a single warning, identified by the id passed in the starting intent.
 * onCreate binds the views and calls showWarnDetail, which posts that id and the current user id
 * as JSON. When the reply has returnCode "OK", its obj part becomes a WarnInformation and intiView
 * fills the screen from it. Until then warnInformation stays null, and the image click checks for
 * that before opening the image full size in another screen.
 */
package com.jalmetec.mycommunity.security;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityDetaiInfo extends BaseActivity {

    @Bind(R.id.tv_sec_type)
    TextView secType;
    @Bind(R.id.tv_sec_time)
    TextView secTime;
    @Bind(R.id.tv_sec_address)
    TextView secAddress;
    @Bind(R.id.tv_sec_equipment)
    TextView secEquipment;
    @Bind(R.id.tv_sec_content)
    TextView secContent;
    @Bind(R.id.tv_sec_image)
    ImageView secImage;
    private String TAG = "预警详情";
    /**
     * Set from the intent extra "id" in onCreate; it is -1 when the extra is missing, and the
     * request is still sent with that value.
     */
    int id;
    /**
     * Null until a successful reply is parsed; intiView and the image click handler both read it.
     */
    private WarnInformation warnInformation;
    private JSONObject jsonObject;

    @Bind(R.id.plate)
    RelativeLayout plateLayout;
    @Bind(R.id.name_plate)
    RelativeLayout nameLayout;
    @Bind(R.id.phone_plate)
    RelativeLayout phoneLayout;
    @Bind(R.id.tv_sec_plateNo)
    TextView plateNo;
    @Bind(R.id.tv_sec_ownerName)
    TextView ownerName;
    @Bind(R.id.tv_sec_ownerPhone)
    TextView ownerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_detail);

        // Must follow setContentView, because binding looks up the views in the layout just set.
        ButterKnife.bind(this);

        setTitle("预警详情");
        Log.i("piutv", "99");
        id = getIntent().getIntExtra("id", -1);

        secImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecurityDetaiInfo.this, BigImageViewActivity.class);
                // 详情尚未加载完成时不响应点击
                if (warnInformation != null && !TextUtils.isEmpty(warnInformation.getImgUrl())) {
                    intent.putExtra("ImgUrl", warnInformation.getImgUrl());
                    startActivity(intent);
                }
            }
        });
        showWarnDetail();
    }

    private void showWarnDetail() {
        final Gson gson = new Gson();
        //通过id访问对应的详情页
        JSONObject jsobj = new JSONObject();
        try {
            jsobj.put("id", id);
            jsobj.put("userId", SharePreferenceUtils.getAccessUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.16:8081/tcGroupClient/v1/warn/detail";
        TCHttpUtil.httpPostJsonString(this, url, jsobj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                // The screen may be gone when the answer arrives: Glide refuses a destroyed activity.
                if (isDestroyed()) return;
                try {
                    JSONObject json = new JSONObject(new String(responseBody));
                    Log.i(TAG, "结果" + json.toString());
                    // getString throws JSONException when the key is missing, which lands in the
                    // catch and shows the load error toast.
                    String returnCode = json.getString("returnCode");//成功的标志:"OK";
                    // Any other returnCode leaves the screen unfilled and shows no message.
                    if ("OK".equals(returnCode)) {
                        jsonObject = json.getJSONObject("obj");
                        Log.i(TAG, jsonObject.toString());
                        // The object goes back through its JSON text so Gson can map its keys onto
                        // WarnInformation fields.
                        warnInformation = gson.fromJson(jsonObject.toString().trim(), WarnInformation.class);
                        intiView();
                    }
                } catch (JSONException e) {
                    Toast.makeText(SecurityDetaiInfo.this, "数据加载错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                Toast.makeText(SecurityDetaiInfo.this, "当前网络不稳定...", Toast.LENGTH_SHORT).show();
                Log.d("TAG", "联网失败");
            }
        });
    }

    //车牌显示
    public void plateIsVisibility(int visibility) {
        // All three rows get the same visibility, so the plate number and owner details appear or
        // disappear together.
        plateLayout.setVisibility(visibility);
        nameLayout.setVisibility(visibility);
        phoneLayout.setVisibility(visibility);
    }

    /**
     * Requires warnInformation to be set; the only caller here is the success path, right after
     * parsing.
     */
    protected void intiView() {
        //预警类型
        secType.setText(warnInformation.getType());
        //预警时间
        secTime.setText(warnInformation.getRowTime());
        //预警地点
        secAddress.setText(warnInformation.getLocation());
        //设备编号
        secEquipment.setText(warnInformation.getDeviceName());
        //预警描述
        secContent.setText(warnInformation.getLocation() + "发现" + warnInformation.getType());

        String type = warnInformation.getType();
        // A warning whose type equals either string shows the three extra rows, filled with plate
        // number, owner name and phone. Any other type, including null, hides them with GONE so
        // they take no space.
        if ("违章停车".equals(type) || "消防占道".equals(type)) {
            plateIsVisibility(View.VISIBLE);
            plateNo.setText(warnInformation.getPlateNo());
            ownerName.setText(warnInformation.getOwnerName());
            ownerPhone.setText(warnInformation.getOwnerPhone());

        } else {
            plateIsVisibility(View.GONE);
        }

        // A null or empty URL shows the placeholder directly; a URL that fails to load also ends
        // on the placeholder through error.
        if (!TextUtils.isEmpty(warnInformation.getImgUrl())) {
            Glide.with(SecurityDetaiInfo.this).load(warnInformation.getImgUrl())
                    .error(R.mipmap.im_zhanwei02).into(secImage);
        } else {
            Glide.with(SecurityDetaiInfo.this).load(R.mipmap.im_zhanwei02)
                    .into(secImage);
        }
    }
}
