/*
 * Lets the user pick a person to report to for a work task and returns that choice to the caller.
 * onCreate reads the task id and number from the intent and calls reportList, which posts them
 * with the stored user id as JSON. On an "OK" reply, each entry of the "obj" array becomes a
 * ReportPeople in list. showApproveList then fills the list view from list. A tap ends the
 * activity with result code 1001 and a "userId" extra; the back action does the same with an empty
 * userId.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HoverItemActivity extends BaseActivity {
    private int workTaskId;
    private String taskNo;
    String TAG = "HoverItemActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hover_item);
        ButterKnife.bind(this);
        setTitle("选择反馈人");
        
        Intent intent = getIntent();
        // Defaults to 0 when the caller supplies no workTaskId; taskNo is null in that case.
        workTaskId = intent.getIntExtra("workTaskId",0);
        taskNo = intent.getStringExtra("taskNo");
        System.out.println("==============================workTaskId:"+workTaskId);
        System.out.println("==============================taskNo:"+taskNo);
        reportList();

    }
    /**
     * Filled only by a successful reportList reply and read by showApproveList and the item click
     * handler, so both depend on that reply having arrived.
     */
    private List<ReportPeople> list;

    /**
     * Builds the request body from workTaskId, taskNo and the stored user id and posts it; the
     * result arrives later through the handler, not as a return value.
     */
    public void reportList() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("taskId",workTaskId);
            obj.put("taskNo",taskNo);
            obj.put("userId", SharePreferenceUtils.getAccessUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8081/tcGroupClient/v1/taskLogService/queryReportUserList",
                obj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] body) {
                        try {
                            String result = new String(body);
                            JSONObject object = new JSONObject(result);
                            Log.i(TAG, object.toString());
                            // Only the string "OK" in returnCode counts as success; any other code
                            // shows the server's errMessage as a toast.
                            if (TextUtils.equals("OK", object.getString("returnCode"))) {
                                List<String> mSpinnerItems = new ArrayList<String>();
                                JSONObject jsonObject = new JSONObject(result);
                                // A missing "obj" key, or an entry lacking employeeName,
                                // mobilePhone or userId, throws JSONException and ends in the
                                // catch below with no list shown.
                                JSONArray json_array = jsonObject.getJSONArray("obj");
                                Gson gson = new Gson();
                                Log.i(TAG, "=====" + json_array.length());

                                // A fresh list replaces any earlier one, so a repeated call does
                                // not append duplicates.
                                list = new ArrayList<ReportPeople>();
                                for (int i = 0; i < json_array.length(); i++) {
                                    JSONObject object1 = json_array.getJSONObject(i);
                                    ReportPeople people = new ReportPeople();
                                    people.setEmployeeName(object1.getString("employeeName"));
                                    people.setMobilePhone(object1.getString("mobilePhone"));
                                    people.setUserId(object1.getString("userId"));
                                    list.add(people);
                                }
                                // Called only after every entry is parsed; an empty array still
                                // shows an empty list.
                                showApproveList();

                            } else {
                                Log.i(TAG, "获取上报人解析数据异常");
                                Toast.makeText(HoverItemActivity.this, object.getString("errMessage"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Log.i(TAG, "获取上报人列表异常");
                            Toast.makeText(HoverItemActivity.this, "获取上报人列表异常" , Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] body, Throwable error) {
                        Log.i(TAG, "获取上报人接口访问异常:" + error.getMessage());
                        Toast.makeText(HoverItemActivity.this, "获取上报人接口访问异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Shows list through a plain ArrayAdapter, which renders each row with ReportPeople.toString,
     * and sets the tap handler that returns the chosen person.
     */
    public void showApproveList(){
        ArrayAdapter adapter = new ArrayAdapter(HoverItemActivity.this,
                android.R.layout.simple_list_item_1, list);

        // The list view is looked up by the id R.id.activity_hover_item rather than through
        // ButterKnife.
        final ListView listView = (ListView) findViewById(R.id.activity_hover_item);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which holds because the adapter was built on
                // this same list.
                ReportPeople people = list.get(position);
                Intent data = new Intent();
                data.putExtra("userId", people.getUserId());
                // The back action also uses code 1001, so a caller tells a pick from a cancel only
                // by whether the "userId" string is empty.
                setResult(1001, data);
                finish();
            }
        });

    }

    @Override
    protected void onBack() {
        super.onBack();

        // An empty userId marks that no one was picked.
        Intent data = new Intent();
        data.putExtra("userId", "");
        setResult(1001, data);
        finish();
    }

    /**
     * One entry of the reply's "obj" array; each field is set from the JSON string of the same
     * name.
     */
    public class ReportPeople {

        String mobilePhone;
        String userId;
        String employeeName;

        public ReportPeople(){

        }

        @Override
        public String toString() {
            // This text is what each list row shows: the name, a run of spaces, then the phone
            // number.
            return employeeName+"      "+mobilePhone;
        }

        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }
    }

}
