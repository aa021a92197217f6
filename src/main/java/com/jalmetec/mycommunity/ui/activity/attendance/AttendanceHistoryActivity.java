/*
 * Lists the user's punch records for a chosen day, one page of row records at a time. requestData
 * posts the user id, page, row count and date, then appends each record of the reply's "obj.list"
 * to songsList and stores how many arrived in count. It then signals mHandler, which shows a toast
 * with that count, attaches the adapter on first use and refreshes it. Picking a date resets page
 * to 1 and clears the list before loading again, while a swipe refresh moves page forward and
 * appends the next page after a delay.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.CalendarDialog;
import com.jalmetec.mycommunity.utils.DateUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceHistoryActivity extends BaseActivity {
    private static final String TAG = SearchViewActivity.class.getSimpleName();

    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.list)
    ListView list;
    @Bind(R.id.srl)
    SwipeRefreshView mSwipeRefreshView;
    private CalendarDialog calendarDialog;
    private String date;

    /**
     * Page size sent as "rows". page starts at 1 and only grows on swipe until a new date resets
     * it.
     */
    int row = 10;
    int page;
    Calendar cal;
    AttendanceHistoryAdapter adapter;
    /**
     * AttendanceHistoryAdapter reads this same list object, so rows appear by appending here and
     * then notifying.
     */
    ArrayList<AttendanceHistoryBean> songsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_history);
        ButterKnife.bind(this);
        setTitle("历史考勤");
        page = 1;
        adapter = new AttendanceHistoryAdapter(this, songsList);
        initView();
        requestData();
    }

    @Override
    public void rightBtnClick() {
        startActivity(new Intent(this, SearchViewActivity.class));
    }

    private static final int BANNER_UI = 2;
    /**
     * Bound to the looper of the thread that creates the activity, so the message from the network
     * callback is handled there, along with the toast and adapter updates.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == BANNER_UI) {
                if(count == 0) {
                    Toast.makeText(AttendanceHistoryActivity.this, "暂无数据!", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(AttendanceHistoryActivity.this, "加载了" + count + "条数据", Toast.LENGTH_SHORT).show();
                }
                // The list starts with no adapter. It gets one when the first reply is handled and
                // is only notified after that.
                if (list.getAdapter() != adapter) {
                    list.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        }

        ;
    };

    public void initView() {
        calendarDialog = new CalendarDialog(AttendanceHistoryActivity.this,
                new CalendarDialog.CalendarInterface() {

                    @Override
                    public void calendarCallBack(String date) {
                        // The dialog date goes through the same mode-1 conversion that
                        // getCurrentDate uses, so both sources give the request the same date
                        // form.
                        AttendanceHistoryActivity.this.date = DateUtils.getDateFormtChange(1, date);
                        textView.setText(AttendanceHistoryActivity.this.date);
                        // Resetting page and clearing songsList before requestData makes the new
                        // day's results replace the old ones instead of being appended.
                        page=1;
                        songsList.clear();
                        adapter.notifyDataSetChanged();
                        requestData();
                        calendarDialog.dismiss();
                    }
                });
        date = getCurrentDate();
        textView.setText(getCurrentDate());
        isrightshow(true);
        iv_right_icom.setBackgroundResource(R.mipmap.find_icon);
        mSwipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshView.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright,
                R.color.colorPrimaryDark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark,
                android.R.color.holo_purple);// 设置颜色

        mSwipeRefreshView.setItemCount(20);
        initEvent();
    }

    private void initEvent() {
        mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This swipe loads the next page rather than reloading the first, and its records
                // are appended at the end of songsList.
                page++;
                loadMoreData();

            }
        });

    }

    private void loadMoreData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // count is reset so that a reply without a usable list reports 0 records rather
                // than the previous page's count.
                count = 0;
                requestData();
                // requestData only starts the request, so this notify runs before the reply
                // arrives; the handler notifies again once the records are added.
                adapter.notifyDataSetChanged();
                mSwipeRefreshView.setRefreshing(false);
            }
        }, 2000);
    }

    /**
     * Number of records in the latest reply, written by the response callback and read by
     * mHandler.
     */
    int count;

    public void requestData() {

        String url = "http://203.0.113.10:8081/tcGroupClient/v1/punChManager/getAtteanceList";
        JSONObject json = new JSONObject();
        try {
            json.put("userId", SharePreferenceUtils.getAccessUserID());
            json.put("page", page);
            json.put("rows", row);
            json.put("attenceDate", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "请求参数：" + json.toString());

        TCHttpUtil.httpPostJsonString(this, url, json.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                String str = new String(responseBody);

                try {
                    JSONObject jsonObject = new JSONObject(str);
                    Log.i(TAG, "返回结果：" + jsonObject.toString());
                    String returnCode = jsonObject.getString("returnCode");
                    if (TextUtils.equals("OK", returnCode)) {

                        JSONObject obj = jsonObject.getJSONObject("obj");


                        JSONArray dataList = obj.getJSONArray("list");

                        // An empty list leaves songsList unchanged and makes the handler show the
                        // no-data toast.
                        count = dataList.length();
                        if (dataList.length() == 0) {
                        } else {
                            for (int j = 0; j < dataList.length(); j++) {
                                Gson gson = new Gson();
                                AttendanceHistoryBean attendanceBeans = gson.fromJson(dataList.getJSONObject(j).toString(),AttendanceHistoryBean.class);

                                songsList.add(attendanceBeans);
                            }
                        }
                    } else {
                        Toast.makeText(AttendanceHistoryActivity.this, "请求数据异常", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    Toast.makeText(AttendanceHistoryActivity.this, "请求数据异常", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // The message is sent whether the reply parses or not, but onFailure sends none,
                // so a failed request leaves the list as it was.
                Message msg = mHandler.obtainMessage(BANNER_UI);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                Toast.makeText(AttendanceHistoryActivity.this, "请求数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.textView, R.id.imageView})
    public void fh(View v) {
        // Both the date text and the icon open the same calendar dialog.
        switch (v.getId()) {
            case R.id.textView:
                calendarDialog.show();
                break;
            case R.id.imageView:
                calendarDialog.show();
                break;
        }
    }

    public String getCurrentDate() {
        cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Calendar field 1 is the year, field 2 is the zero-based month (hence the +1) and field 5
        // is the day of month, all read in GMT+8. For the seventh of March the month part is 3 and
        // the day part is 7, with no zero padding, before DateUtils converts the string.
        String dateStr = String.valueOf(cal.get(1)) + "-" + String.valueOf(cal.get(2) + 1) + "-"
                + String.valueOf(cal.get(5));
        return DateUtils.getDateFormtChange(1, dateStr);
    }

}
