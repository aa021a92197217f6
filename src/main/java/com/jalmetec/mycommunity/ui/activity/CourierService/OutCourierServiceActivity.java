/*
 * Courier outbound screen. A pickup code reaches the code field in one of three ways: from the
 * launching intent, from a scan started by the title bar's right button, or by typing. The search
 * button sends the code to OutCourierServiceModel, which answers through the OutCourierServiceView
 * callbacks. getCourierInfo fills the result panel and stores the courier id, which the outbound
 * button later passes to model.outWarehouse, and showSuccessResult then clears the form. onCreate
 * must bind views before getMyIntent writes to the code field, and must create the model in
 * initData before any click can reach it.
 */
package com.jalmetec.mycommunity.ui.activity.CourierService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.CourierInfoBean;
import com.jalmetec.mycommunity.iview.courier.OutCourierServiceView;
import com.jalmetec.mycommunity.model.courier.OutCourierServiceModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.capture.MyCaptureActivity;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.utils.PhoneUtils;
import com.jalmetec.mycommunity.utils.StringUtil;
import com.jalmetec.mycommunity.utils.Toasts;

//快递服务-出库
public class OutCourierServiceActivity extends BaseActivity implements OutCourierServiceView {

    @Bind(R.id.tv_courier_code)
    EditText tvCourierCode;
    @Bind(R.id.tv_courier_id)
    TextView tvCourierId;
    @Bind(R.id.tv_courier_consignee)
    TextView tvCourierConsignee;
    @Bind(R.id.tv_courier_phone)
    TextView tvCourierPhone;
    @Bind(R.id.tv_pick_up_address)
    TextView tvPickUpAddress;
    @Bind(R.id.tv_courier_status)
    TextView tvCourierStatus;
    @Bind(R.id.activity_result_of_courier)
    LinearLayout activityResultOfCourier;

    /**
     * Set only by setCourierData from the last looked-up courier; it stays 0 until a lookup
     * arrives, and clearData does not reset it.
     */
    private int courierId;  //快递ID
    private Context context;
    private OutCourierServiceModel model;

    /**
     * Matched in onActivityResult to recognise the scan started by rightBtnClick.
     */
    private int REQUEST_CODE = 4567;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_courier_service);
        setTitle(getResources().getString(R.string.out_courier_service));
        // Must come before getMyIntent, which writes into tvCourierCode.
        ButterKnife.bind(this);
        getMyIntent();
        initData();
        initView();
    }

    /**
     * A result_type of 1 puts result_string into the code field, and 2 shows a decode-failure
     * toast. A missing extra reads as 0, and like any other value it leaves the field untouched.
     */
    private void getMyIntent() { //扫描二维码获取取件码
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                tvCourierCode.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(OutCourierServiceActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void initData() {
        context = this;
        model = new OutCourierServiceModel(this);
    }

    private void initView() {
        // Shows the title bar's right icon as a scan image; tapping it reaches rightBtnClick.
        isrightshow(true);
        iv_right_icom.setBackgroundResource(R.mipmap.scan);
        initEditText();
    }

    private void initEditText() {
        // Clears only the state bits of the soft input mode and sets them to hidden, keeping the
        // other mode bits. It then hides any open keyboard and drops focus so the keyboard does
        // not appear on entry.
        getWindow().setSoftInputMode((getWindow().getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(tvCourierCode.getWindowToken(), 0); //强制隐藏键盘
        tvCourierCode.clearFocus();
    }

    @Override
    protected void rightBtnClick() {  //使用二维码扫取件单号
        super.rightBtnClick();
        Intent intent = new Intent(
                OutCourierServiceActivity.this,
                MyCaptureActivity.class);
        intent.putExtra("TYPE", 1);
        // The scan result comes back through onActivityResult under REQUEST_CODE.
        startActivityForResult(intent, REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) { //获取二维码扫描结果
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; any returned data with this request code is read with
        // the same result_type rules as getMyIntent.
        if (null != data && requestCode == REQUEST_CODE) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                tvCourierCode.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(OutCourierServiceActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showFailResultDilog(String title, String message) {
        // An empty or null message shows no dialog at all.
        if (StringUtil.hasLength(message)) {
            new AlertDialog(context).builder().setCancelable(false)
                    .setTitle(title)
                    .setMsg(message)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
        }

    }

    @Override
    public void showFailResult(String result) {
        // Empty results are not toasted.
        if (StringUtil.hasLength(result)) {
            Toasts.showShort(context, result);
        }
    }

    @Override
    public void showSuccessResult(String result) { //出库成功
        Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
        // Clears the code and hides the result panel so the next pickup starts from a blank form.
        clearData();

    }

    private void clearData() {
        tvCourierCode.setText("");
        activityResultOfCourier.setVisibility(View.GONE);
        tvCourierId.setText("");
        tvCourierConsignee.setText("");
        tvCourierPhone.setText("");
        tvPickUpAddress.setText("");
        tvCourierStatus.setText("");
    }

    @Override
    public void getCourierInfo(CourierInfoBean courierInfo) { //获取取件码对应的快递信息
        // A null result leaves the panel and the stored courierId as they were.
        if (null != courierInfo) {
            activityResultOfCourier.setVisibility(View.VISIBLE);
            setCourierData(courierInfo);
        }
    }

    private void setCourierData(CourierInfoBean courierInfo) {
        courierId = courierInfo.getId();
        // Fields are blanked first so a value missing from this courier does not keep the previous
        // courier's text.
        tvCourierId.setText("");
        tvCourierConsignee.setText("");
        tvCourierPhone.setText("");
        tvPickUpAddress.setText("");
        tvCourierStatus.setText("");

        if (StringUtil.hasLength(courierInfo.getWayBillNo())) {
            tvCourierId.setText(courierInfo.getWayBillNo());
        }

        if (StringUtil.hasLength(courierInfo.getReceiveName())) {
            tvCourierConsignee.setText(courierInfo.getReceiveName());

        }

        if (StringUtil.hasLength(courierInfo.getReceiveMobile())) {
            String phoneNum = courierInfo.getReceiveMobile();
            if (PhoneUtils.isMobileNum(phoneNum)) {
                String newPhone = PhoneUtils.getPhoneFormat(phoneNum);
                tvCourierPhone.setText(newPhone);
            } else {
                String newPhone = PhoneUtils.getPhoneFormat(phoneNum);
                tvCourierPhone.setText(newPhone);
            }

        }
        if (StringUtil.hasLength(courierInfo.getAddress())) {
            tvPickUpAddress.setText(courierInfo.getAddress());
        }

        // Status 0, 1 and 2 get a label; any other value leaves the status text blank because it
        // was cleared above.
        switch (courierInfo.getWayBillStatus()) {
            case 0:
                tvCourierStatus.setText("未出库");
                break;
            case 1:
                tvCourierStatus.setText("超时未出库");
                break;
            case 2:
                tvCourierStatus.setText("已出库");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.btn_search, R.id.btn_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search:  //查询按钮
                // The code is trimmed, so a code of only spaces counts as empty. In that case the
                // panel is hidden instead of sending a request.
                if (!"".equals(tvCourierCode.getText().toString().trim())) {
                    model.requestCourierInfo(tvCourierCode.getText().toString().trim());
                } else {
                    activityResultOfCourier.setVisibility(View.GONE);
                    Toast.makeText(this, "取件码或运单号不能为空", Toast.LENGTH_SHORT).show();


                }
                break;
            case R.id.btn_in:    //出库按钮
                // Sends the id from the last getCourierInfo, or 0 if no lookup has returned yet.
                model.outWarehouse(courierId);
                break;
        }
    }
}
