/*
 * Form where a resident enters a visitor's name, phone, gender, purpose, visit window, number of
 * uses and car flag, then asks the server for a visitor pass. onCreate binds the views and
 * resetValue fills in defaults. The two time fields open date-time pickers that keep the chosen
 * Date in each TextView's tag. Pressing generate runs checkValue, which validates the input and
 * builds the entity, and then requestVisitorQR posts it as JSON. A successful reply opens
 * ShareVisitorQRActivity with the returned QR path and the same entity.
 */
package com.jalmetec.mycommunity.ui.activity.phonedoor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.jalmetec.mycommunity.entity.VisitorAuthorizeEntiy;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;
import com.jalmetec.mycommunity.ui.widget.PickerView.DateTimePickerPopupWindow;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitorAuthorizeActivity extends BaseActivity implements View.OnClickListener {


    private ClearEditText userName;
    private ClearEditText userPhone;


    /**
     * The visible text is for display only; the Date that counts for each time is stored as the
     * view's tag, and checkValue reads that tag.
     */
    private TextView visitorBeginTime;
    private TextView visitorEndTime;
    private StringPickerView userSex;
    private StringPickerView visitorPurpose;

    private StringPickerView useTimes;
    private StringPickerView isWithCar;
    /**
     * Each is created on its first tap and reused after that, so its finish listener is attached
     * only once.
     */
    DateTimePickerPopupWindow beginTimePickerPopup;
    DateTimePickerPopupWindow endTimePickerPopup;

    @Override
    protected void onFuncBtnClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_authorize);
        setTitle(getString(R.string.visitor_authorize_title));

        // resetValue must follow initView because it writes to the bound views; it also sets both
        // time tags, so checkValue never reads a null Date.
        initView();
        resetValue();
    }

    private void initView(){

        userName = (ClearEditText)findViewById(R.id.userName);
        userPhone = (ClearEditText)findViewById(R.id.userPhone);
        userSex = (StringPickerView)findViewById(R.id.userSex);
        visitorPurpose = (StringPickerView)findViewById(R.id.visitorPurpose);
        visitorBeginTime = (TextView) findViewById(R.id.visitorBeginTime);
        visitorEndTime = (TextView) findViewById(R.id.visitorEndTime);
        useTimes = (StringPickerView) findViewById(R.id.useTimes);
        isWithCar = (StringPickerView) findViewById(R.id.isWithCar);

        findViewById(R.id.generateBtn).setOnClickListener(this);
        visitorBeginTime.setOnClickListener(this);
        visitorEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.generateBtn:
                VisitorAuthorizeEntiy visitorInfo = checkValue();
                // A null result means validation failed and a toast has already been shown, so no
                // request is sent.
                if (visitorInfo != null){
                    requestVisitorQR(visitorInfo);
                }
                break;

            case R.id.visitorBeginTime:
                if (beginTimePickerPopup == null){
                    Calendar calendar = Calendar.getInstance();
                    // The picker's year range covers only the current calendar year and the one
                    // after it.
                    beginTimePickerPopup = new DateTimePickerPopupWindow(this, DateTimePickerPopupWindow.Type.ALL, calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
                    beginTimePickerPopup.setCyclic(false);
                    beginTimePickerPopup.setOnFinishListener(new DateTimePickerPopupWindow.OnFinishListener() {
                        @Override
                        public void onFinished(Date date) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String dateStr = dateFormat.format(date);
                            // Text and tag are updated together, so the shown time and the value
                            // later validated stay in step.
                            visitorBeginTime.setText(dateStr);
                            visitorBeginTime.setTag(date);
                        }
                    });

                }
                // Ignores the tap while the popup is already open, and otherwise opens the picker
                // on the Date currently held in the tag.
                if (!beginTimePickerPopup.isShowing()){
                    Date date = (Date)visitorBeginTime.getTag();
                    beginTimePickerPopup.setTime(date);
                    beginTimePickerPopup.show(this);
                }
                break;

            case R.id.visitorEndTime:
                // Mirrors the begin-time picker but writes into the end-time view.
                if (endTimePickerPopup == null){
                    Calendar calendar = Calendar.getInstance();
                    endTimePickerPopup = new DateTimePickerPopupWindow(this, DateTimePickerPopupWindow.Type.ALL, calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
                    endTimePickerPopup.setCyclic(false);
                    endTimePickerPopup.setOnFinishListener(new DateTimePickerPopupWindow.OnFinishListener() {
                        @Override
                        public void onFinished(Date date) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            String dateStr = dateFormat.format(date);
                            visitorEndTime.setText(dateStr);
                            visitorEndTime.setTag(date);
                        }
                    });

                }
                if (!endTimePickerPopup.isShowing()){
                    Date date = (Date)visitorEndTime.getTag();
                    endTimePickerPopup.setTime(date);
                    endTimePickerPopup.show(this);
                }
                break;
        }
    }

    private void resetValue(){
        userName.setText("");
        userPhone.setText("");
        userSex.setSelectItem(0);
        visitorPurpose.setSelectItem(0);

        visitorBeginTime.setTag(new Date());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        visitorBeginTime.setText(dateFormat.format(new Date()));

        GregorianCalendar gc=new GregorianCalendar();
        gc.setTime(new Date());
        // Field 5 is Calendar.DATE, so the end time defaults to exactly one day after now; for
        // example, 09:30 today gives 09:30 tomorrow.
        gc.add(5, 1);

        visitorEndTime.setTag(gc.getTime());
        visitorEndTime.setText(dateFormat.format(gc.getTime()));

        useTimes.setSelectItem(0);
        isWithCar.setSelectItem(0);

    }

    /**
     * Returns null after a toast for the first rule that fails, checked in this order: non-blank
     * name, non-blank phone, phone exactly 11 characters long, end after begin, end after the
     * current time.
     */
    private VisitorAuthorizeEntiy checkValue(){
        VisitorAuthorizeEntiy entiy = new VisitorAuthorizeEntiy();

        String usernName = userName.getText().toString();
        if (usernName.trim().isEmpty()){
            Toast.makeText(this, getString(R.string.user_name_null_tips), Toast.LENGTH_SHORT).show();
            return null;
        }

        String userPhoneStr = userPhone.getText().toString();
        if (userPhoneStr.trim().isEmpty()){
            Toast.makeText(this, getString(R.string.visitor_phone_not_null_tips), Toast.LENGTH_SHORT).show();
            return null;
        }

        // Length is counted on the untrimmed text, so leading or trailing spaces count toward the
        // 11.
        if (userPhoneStr.length() != 11){
            Toast.makeText(this, getString(R.string.visitor_phone_illegal_tips), Toast.LENGTH_SHORT).show();
            return null;
        }

        Date begin_Time = (Date) visitorBeginTime.getTag();
        Date end_Time = (Date)visitorEndTime.getTag();

        // Equal times are rejected as well: a begin and end of 10:00 give compareTo 0.
        if (end_Time.compareTo(begin_Time) <= 0){
            Toast.makeText(this, getString(R.string.visitor_end_time_error), Toast.LENGTH_SHORT).show();
            return null;
        }

        if (end_Time.compareTo(new Date()) <= 0){
            Toast.makeText(this, getString(R.string.visitor_end_time_less_then_now), Toast.LENGTH_SHORT).show();
            return null;
        }

        // Times are sent as decimal millisecond strings and the use count as picker index plus
        // one, so the first entry means 1 use; ShareVisitorQRActivity reverses both conversions.
        entiy.setUserId(SharePreferenceUtils.getAccessUserID());
        entiy.setVisitorName(usernName);
        entiy.setVisitorTelephone(userPhoneStr);
        entiy.setStartTime(new Long(begin_Time.getTime()).toString());
        entiy.setEndTime(new Long(end_Time.getTime()).toString());
        entiy.setEffecNumber(useTimes.getSelectItem() + 1);
        entiy.setVisitorGender(userSex.getSelectItem());
        entiy.setIsDrive(isWithCar.getSelectItem());
        // Purpose is sent as the selected item's text, while gender and the car flag are sent as
        // picker indexes.
        entiy.setVisitorPurpose(visitorPurpose.getSelectItemText());

        return entiy;
    }

    /**
     * Posts the entity, serialised by Gson, as a UTF-8 JSON body. The reply must be JSON with an
     * integer status, and only status 200 moves on; its data string has backslash escapes removed
     * and is passed on as the relative QR path.
     */
    private void requestVisitorQR(final VisitorAuthorizeEntiy visitorInfo){
        AsyncHttpClient httpClient = new AsyncHttpClient();
        TCHttpUtil.useSystemProxy(httpClient);
        String url = "http://203.0.113.10:8080/tc-opendoor/services/visitorServer/getVisitorPassport";
        Gson gson = new Gson();

        String json = gson.toJson(visitorInfo);

        StringEntity entity = new StringEntity(json , "utf-8");
        httpClient.post(this, url, entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // A body that is not JSON, or that lacks status or data, throws JSONException
                    // and ends in the same failure toast as a non-200 status.
                    JSONObject retContent = new JSONObject(new String(responseBody));
                    if (retContent.getInt("status") == 200){
                        String url  = StringEscapeUtils.unescapeJava(retContent.getString("data"));
                        Intent intent = new Intent(VisitorAuthorizeActivity.this, ShareVisitorQRActivity.class);
                        intent.putExtra("qrUrl", url);
                        // The entity goes in as a Serializable extra, which the share screen reads
                        // back with getSerializableExtra.
                        intent.putExtra("visitorInfo", visitorInfo);
                        startActivity(intent);
                    }else{
                        Toast.makeText(VisitorAuthorizeActivity.this, getString(R.string.generate_qr_fail), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(VisitorAuthorizeActivity.this, getString(R.string.generate_qr_fail), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors and non-2xx HTTP responses land here and get the same toast as a
                // rejected request.
                Toast.makeText(VisitorAuthorizeActivity.this, getString(R.string.generate_qr_fail), Toast.LENGTH_SHORT).show();
            }
        });

    }
}
