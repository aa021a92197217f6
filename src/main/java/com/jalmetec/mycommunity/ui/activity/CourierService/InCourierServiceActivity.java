/*
 * Runs the parcel check-in form: a tracking number is typed or scanned, a courier company is
 * picked, and the receiver's phone, name and address are entered before submission to
 * InCourierServiceModel. The model is built with this activity as its InCourierServiceView and
 * reports back through the view methods. The company list fills the spinner, a phone lookup
 * pre-fills name and address, and results show as a toast or dialog. Scan results arrive either as
 * extras on the launching intent or through onActivityResult, and both are read the same way.
 * initData must precede initListener, because the phone watcher calls the model it creates.
 */
package com.jalmetec.mycommunity.ui.activity.CourierService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.CourierCompanyBean;
import com.jalmetec.mycommunity.bean.RecevierNameAndAddressBean;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.iview.courier.InCourierServiceView;
import com.jalmetec.mycommunity.model.courier.InCourierServiceModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.capture.MyCaptureActivity;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.utils.PhoneUtils;
import com.jalmetec.mycommunity.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.angmarch.views.OnSpinnerItemSelectedListener;
import org.angmarch.views.SpinnerTextFormatter;

public class InCourierServiceActivity extends BaseActivity implements InCourierServiceView {


    @Bind(R.id.ns_courier_company)
    NiceSpinner nsCourierCompany;
    @Bind(R.id.tv_courier_id)
    EditText tvCourierId;
    @Bind(R.id.tv_receiver_iphone)
    EditText tvReceiverIphone;
    @Bind(R.id.tv_receiver_name)
    EditText tvReceiverName;
    @Bind(R.id.tv_community)
    TextView tvCommunity;
    @Bind(R.id.tv_detail_address)
    EditText tvDetailAddress;
    @Bind(R.id.btn_in)
    Button btnIn;

    private Context context;
    /**
     * Holds the last trimmed text of the phone field and is updated on every edit. Submission
     * rereads the field itself.
     */
    private String phoneNumber = "";
    private InCourierServiceModel model;
    private List<CourierCompanyBean> companyList;


    /**
     * Request code for the scan started from the title bar's right icon. onActivityResult ignores
     * results carrying any other code.
     */
    private int REQUEST_CODE = 0x53;
    /**
     * -1 means no company is chosen. It is the starting value and the value the spinner
     * placeholder is built with, and verifyData rejects it.
     */
    private int expressCompanyId = -1; //公司ID
    private String courierId = ""; //快递单号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_courier_service);
        setTitle(getResources().getString(R.string.in_courier_service));
        ButterKnife.bind(this);
        getMyIntent();
        initData();
        initView();
        initListener();

    }


    private void getMyIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras == null) return;
        // result_type 1 carries the scanned text in result_string, which becomes the tracking
        // number, and 2 only shows a parse-failure toast. Any other value, or a missing key
        // (getInt then gives 0), does nothing.
        if (extras.getInt("result_type") == 1) { // 解析成功，回显到TextView上
            String express = extras.getString("result_string");
            tvCourierId.setText(express);
        } else if (extras.getInt("result_type") == 2) {
            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
        }
    }

    private void initListener() {
        tvReceiverIphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A receiver lookup is sent after any edit that leaves the trimmed text a valid
                // mobile number. Typing the last digit of a valid number sends one request, and
                // each later edit that keeps it valid sends another.
                phoneNumber = s.toString().trim();
                if (PhoneUtils.isMobileNum(phoneNumber)) {
                    model.requestReceiverName(phoneNumber);
                }
            }
        });
    }


    private void initData() {
        context = this;
        // The model receives this activity as its view, and the company list is requested at once.
        // getCourierCompanyList is the view callback that fills the spinner.
        model = new InCourierServiceModel(this);

        tvCommunity.setText(getCommunityName());
        model.requestCourierCompanyList();

        companyList = new ArrayList<>();
    }

    private void initView() {
        isrightshow(true);
        // iv_right_icom belongs to the base activity; it is shown and given the scan image, and
        // taps on it arrive in rightBtnClick.
        iv_right_icom.setBackgroundResource(R.mipmap.scan);
        initEditText();
        initNiceSpinnerView();
    }

    private void initEditText() {
        // Clears only the state bits of the soft-input mode and sets them to hidden, keeping any
        // adjust bits, so the keyboard stays closed when the screen opens.
        getWindow().setSoftInputMode((getWindow().getAttributes().softInputMode & ~WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE)
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        setEditTextStyle(imm, tvCourierId);
        setEditTextStyle(imm, tvReceiverIphone);
        setEditTextStyle(imm, tvReceiverName);
        setEditTextStyle(imm, tvDetailAddress);
    }

    private void setEditTextStyle(InputMethodManager imm, EditText et) {
        // Flags 0 closes the keyboard for the field's window; focus is then dropped from the
        // field.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0); // 强制隐藏键盘
        et.clearFocus();
    }

    @Override
    protected void rightBtnClick() {
        super.rightBtnClick();

        Intent intent = new Intent(this, MyCaptureActivity.class);
        // The scanner gets TYPE 0, and its result comes back to onActivityResult under
        // REQUEST_CODE.
        intent.putExtra("TYPE", 0);
        startActivityForResult(intent, REQUEST_CODE);

    }

    private void initNiceSpinnerView() {
        nsCourierCompany.setBackgroundResource(R.drawable.bg_normal_spinner);
        nsCourierCompany.setPadding(20, 0, 0, 0);
        nsCourierCompany.setArrowDrawable(R.drawable.arrow);
    }

    private void initNiceSpinnerData(final NiceSpinner spinner, List<CourierCompanyBean> list) {
        // A null spinner or a null or empty list leaves the spinner untouched. Its only caller
        // always passes at least the placeholder entry.
        if (spinner == null || list == null || list.size() <= 0) {
            return;
        }
        // One formatter renders each CourierCompanyBean as its short company name, both in the
        // dropdown rows and in the selected text.
        final SpinnerTextFormatter stf = new SpinnerTextFormatter<CourierCompanyBean>() {
            @Override
            public Spannable format(CourierCompanyBean item) {
                return new SpannableString(item.getExpressComShortName());
            }
        };
        spinner.setSpinnerTextFormatter(stf);
        spinner.setSelectedTextFormatter(stf);
        spinner.setOnSpinnerItemSelectedListener(new OnSpinnerItemSelectedListener() {
            @Override
            public void onItemSelected(NiceSpinner niceSpinner, View view, int position, long id) {
                // The id is read from the spinner's current selection rather than from position,
                // so picking the placeholder (built with -1) sets it back to the no-company value.
                CourierCompanyBean bean = (CourierCompanyBean) spinner.getSelectedItem();
                expressCompanyId = bean.getId();
            }
        });
        spinner.attachDataSource(list);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for REQUEST_CODE with a non-null intent are read. resultCode is not
        // checked, so any returned data is parsed the same way.
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle extras = data.getExtras();
            if (extras == null) return;
            if (extras.getInt("result_type") == 1) { // 解析成功，回显到TextView上
                String express = extras.getString("result_string");
                tvCourierId.setText(express);
            } else if (extras.getInt("result_type") == 2) {
                Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /*
    * 获取小区名
    * */
    protected String getCommunityName() {

        // Returns the stored community name unchanged, and an empty name gives an empty label. A
        // null from MeDao would throw at isEmpty.
        String strValue = MeDao.getMeCurrentCommunity();
        if (!strValue.isEmpty()) {
            return strValue;
        } else {
            return "";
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

    @OnClick(R.id.btn_in)
    public void onClick() {
        // Fields are trimmed again here, so the model gets the values verifyData checked. The
        // receiver name is sent even when empty, since it is not validated.
        if (verifyData()) {
            model.inWarehouse(tvCourierId.getText().toString().trim(), expressCompanyId, tvReceiverName.getText().toString().trim(),
                    tvReceiverIphone.getText().toString().trim(), tvDetailAddress.getText().toString().trim());
        }
    }

    /*
    * 数据验证 true 有效
    * */
    protected boolean verifyData() {


        // Checks run in form order and stop at the first failure with one toast: tracking number,
        // company, phone present, phone format, then address. For example, an empty tracking
        // number with no company chosen reports only the tracking number.
        if (editTextEmpty(tvCourierId)) {
            Toast.makeText(this, "快递单号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (expressCompanyId == -1) {
            Toast.makeText(this, "请选择快递公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (editTextEmpty(tvReceiverIphone)) {
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!PhoneUtils.isMobileNum(tvReceiverIphone.getText().toString().trim())) {
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (editTextEmpty(tvDetailAddress)) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    protected boolean editTextEmpty(EditText et) {
        // Text made only of whitespace counts as empty, because it is trimmed first.
        if ("".equals(et.getText().toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * Clears the text fields but keeps the community label and the selected company, so the next
     * parcel reuses the same company.
     */
    protected void clearData() {
        tvCourierId.setText("");
        tvReceiverIphone.setText("");
        tvReceiverName.setText("");
        tvDetailAddress.setText("");
    }


    @Override
    public void getCourierCompanyList(List<CourierCompanyBean> beanList) {
        // The placeholder is inserted at index 0 of the model's own list before copying, so it
        // heads the spinner and expressCompanyId stays -1 until a real company is picked.
        beanList.add(0, new CourierCompanyBean("请选择快递公司", -1));
        companyList.clear();
        companyList.addAll(beanList);
        initNiceSpinnerData(nsCourierCompany, companyList);
    }

    @Override
    public void getReceiverName(RecevierNameAndAddressBean b) {
        if (b == null) return;
        // Lookup results fill only fields left blank, so a name or address already typed is never
        // overwritten. Empty values from the lookup are ignored.
        if (StringUtil.hasLength(b.getReceiveName()) && "".equals(tvReceiverName.getText().toString().trim())) {
            tvReceiverName.setText(b.getReceiveName());
        }
        if (StringUtil.hasLength(b.getReceiveAddress()) && "".equals(tvDetailAddress.getText().toString().trim())) {
            tvDetailAddress.setText(b.getReceiveAddress());
        }
    }

    @Override
    public void showFailResultDilog(String title, String message) {
        // Messages without text are dropped. The dialog cannot be cancelled, and its button's
        // listener does nothing itself.
        if (StringUtil.hasLength(message)) {
            new AlertDialog(context).builder()
                    .setCancelable(false)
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
    public void showFailResult(String message) {
        if (StringUtil.hasLength(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showSuccessResult(String message) {
        // Unlike the failure paths, this message is shown with no length check, and the form is
        // then cleared for the next parcel.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        clearData();
    }
}
