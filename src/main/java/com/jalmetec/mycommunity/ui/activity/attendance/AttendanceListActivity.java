/*
 * Lists the places of the current user's attendance groups and opens the punch screen for the
 * tapped one. Each onResume sets the layout, reads the "type" extra, wires the row click and calls
 * requestDate. requestDate posts the user and community ids and fills three parallel lists from
 * the reply: group beans, place beans and an index pair per row. showApproveList puts the row
 * labels in the ListView, and a tap uses the pair for the clicked position to pick the place and
 * its group, which it passes on in a Bundle.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceListActivity extends BaseActivity {
    private static final String TAG = "AttendanceListActivity";
    /**
     * attdanceList holds one bean per group in reply order; attdancePlaceList holds every group's
     * places flattened in that same order, so each group's places form a contiguous run.
     */
    private List<AttdanceBean> attdanceList = new ArrayList<>();
    private List<AttdancePlaceBean> attdancePlaceList = new ArrayList<>();

    /**
     * Row labels shown in the list, rebuilt on each reply; their order must match listNumber entry
     * for entry, because a tap position indexes both.
     */
    private List<String> data;

    // one entry per row: {group index, index in attdancePlaceList}
    private List<int[]> listNumber = new ArrayList<>();

    @Bind(R.id.attendanceList)
    ListView attendanceList;
    /**
     * Screen mode from the "type" extra, default 1. Modes 1 and 3 show one row per group and mode
     * 2 one row per place; only 2 is sent to the server as is, and any other value asks for type
     * 1.
     */
    private int type = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void requestDate() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonObject.put("communityId", SharePreferenceUtils.getCommunityId());
            jsonObject.put("attenceType", type == 2 ? type : 1);
            Log.i(TAG, "请求参数：" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.1:8081/tcGroupClient/v1/punChManager/getAtteancePlace";

        TCHttpUtil.httpPostJsonString(this, url, jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, byte[] headers) {
                // The byte array is the response body, decoded with the platform default charset.
                String result = new String(headers);
                try {
                    // All three lists are cleared first so that indexes from an earlier reply
                    // never mix into the new mapping; onResume requests again each time the screen
                    // returns.
                    attdanceList.clear();
                    attdancePlaceList.clear();
                    listNumber.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.i(TAG, "返回结果：" + jsonObject.toString());
                    if (TextUtils.equals("001", jsonObject.getString("returnCode"))) {
                        JSONArray objJsonArray = jsonObject.getJSONArray("obj");

                        data = new ArrayList<>();
                        for (int i1 = 0; i1 < objJsonArray.length(); i1++) {
                            Gson gson = new Gson();
                            Log.i(TAG, "objJsonArray.getJSONObject(i).toString(): " + objJsonArray.getJSONObject(i1).toString());
                            // a group row opens the group's first place, so a group without places gets no row
                            if ((type == 1 || type == 3) && objJsonArray.getJSONObject(i1).getJSONArray("attdancePlaceVoList").length() > 0) {
                                data.add("考勤部门                                         " + objJsonArray.getJSONObject(i1).getString("attenceGroupName"));
                            }
                            attdanceList.add(gson.fromJson(objJsonArray.getJSONObject(i1).toString(), AttdanceBean.class));
                            JSONArray attdancePlaceVoList = objJsonArray.getJSONObject(i1).getJSONArray("attdancePlaceVoList");
                            int num = 0;
                            // first is where this group's places start in the flattened list.
                            // Example: group A has two places, B none and C one, so A's places sit
                            // at 0-1 and C's at 2. With type 1 the rows are A and C, mapped to
                            // {0,0} and {2,2}; with type 2 the rows are A's two places and C's
                            // one, mapped to {0,0}, {0,1} and {2,2}.
                            int first = attdancePlaceList.size();
                            for (int j = 0; j < attdancePlaceVoList.length(); j++) {
                                num++;
                                Log.i(TAG, "================num" + num);
                                attdancePlaceList.add(gson.fromJson(attdancePlaceVoList.get(j).toString(), AttdancePlaceBean.class));
                                if (type == 2)
                                    data.add("巡检地点                                         " + attdancePlaceVoList.getJSONObject(j).getString("attendancePlace"));
                            }
                            // A group with no places adds no pair, matching the label skip above,
                            // so rows and pairs stay aligned for types 1, 2 and 3.
                            if (num != 0) {
                                for (int j = 0; j < (type == 2 ? num : 1); j++) {
                                    int num2[] = new int[]{i1, first + j};
                                    listNumber.add(num2);
                                }
                            }
                        }
                        showApproveList(data);
                        Log.i(TAG, attdanceList.size() + "");
                    } else {
                        Toast.makeText(AttendanceListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(AttendanceListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, byte[] headers, Throwable throwable) {
                Toast.makeText(AttendanceListActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void showApproveList(List<String> data) {
        ArrayAdapter attendanceAdapter = new ArrayAdapter<String>(AttendanceListActivity.this, android.R.layout.simple_list_item_1, data);
        ListView listView = (ListView) findViewById(R.id.attendanceList);
        listView.setAdapter(attendanceAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Layout, binding and the listener are set up here rather than in onCreate, so each return
        // to this screen rebuilds the view and reloads the list.
        setContentView(R.layout.activity_attendance_list);
        ButterKnife.bind(this);
        type = Integer.valueOf(getIntent().getIntExtra("type", 1));
        if (type == 1 || type == 3) {
            setTitle("考勤地点");
        } else {
            setTitle("巡检地点");

        }
        attendanceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Only type 1 opens PunchCardActivity; types 2 and 3 open AttdanceOutWork. Both
                // receive "type" 1 in the Bundle whatever this screen's type is.
                if (type == 1) {
                    intent = new Intent(AttendanceListActivity.this, PunchCardActivity.class);
                } else {
                    intent = new Intent(AttendanceListActivity.this, AttdanceOutWork.class);
                }
                Bundle bundle = new Bundle();
                // nu[0] selects the group bean and nu[1] the place bean; the casts to Serializable
                // throw ClassCastException unless those bean classes implement it.
                int nu[] = listNumber.get(i);
                bundle.putSerializable("attdancePlaceBean", (Serializable) attdancePlaceList.get(nu[1]));
                bundle.putSerializable("attdance", (Serializable) attdanceList.get(nu[0]));
                bundle.putInt("type", 1);
                intent.putExtra("bundle", bundle);
                startActivity(intent);


            }
        });

        requestDate();
    }

}
