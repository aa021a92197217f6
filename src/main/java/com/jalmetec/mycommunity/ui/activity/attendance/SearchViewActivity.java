/*
 * Searches attendance records by user name, shows them in a list and loads further pages on
 * pull-to-refresh. Each non-empty query change or submit resets count and page, swaps in a fresh
 * songsList and calls requestData, which posts the user id, page, rows and name. A matching reply
 * appends the decoded AttendanceHistoryBean rows to songsList, stores the row count in count and
 * messages mHandler, which shows a toast with that count and binds a new adapter to songsList. A
 * refresh waits two seconds, advances page when the last reply had rows and requests again with
 * the last typed name, so pages accumulate in the same list.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.CalendarDialog;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchViewActivity extends AppCompatActivity {
    private static final String TAG = SearchViewActivity.class.getSimpleName();
    /**
     * Rows in the latest reply. It is 0 both before a reply arrives and after an empty reply, and
     * it decides whether loadMoreData advances the page.
     */
    int count;

    @Bind(R.id.searchView)
    SearchView mSearchView;

    ArrayList<AttendanceHistoryBean> songsList = new ArrayList<>();
    AttendanceHistoryAdapter adapter;

    @Bind(R.id.listView)
    ListView listView;

    private String date;
    @Bind(R.id.srl)
    SwipeRefreshView mSwipeRefreshView;
    private String userName;
    /**
     * 1-based page index sent to the server and set back to 1 on each new query; row is the page
     * size, 10.
     */
    int page;
    int row=10;
    private static final int BANNER_UI=2;//获取数据

    /**
     * Created on the thread that constructs the activity, the main thread, so handleMessage runs
     * there and can touch the toast and the ListView.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == BANNER_UI) {
                if(count==0){
                    Toast.makeText(SearchViewActivity.this,"暂无数据!",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(SearchViewActivity.this,"加载了"+count+"条数据",Toast.LENGTH_SHORT).show();
                }

                // A new adapter is bound on each reply so that it always wraps the current
                // songsList, which each new query replaces.
                adapter = new AttendanceHistoryAdapter(SearchViewActivity.this, songsList);
                listView.setAdapter(adapter);
            }
        }
    };
    @Bind(R.id.black_back_ico)
    ImageView blackBackIco;
    private CalendarDialog calendarDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_view);
        ButterKnife.bind(this);

        adapter = new AttendanceHistoryAdapter(SearchViewActivity.this, songsList);

        initView();
    }

    public void requestData(String userName) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonObject.put("page", page);
            jsonObject.put("rows", row);
            jsonObject.put("userName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "请求参数：" + jsonObject.toString());
        // Captures the list this request belongs to. A new query replaces songsList, so a late
        // reply for an older query finds a different list and is dropped at the check below;
        // paging keeps the same list, so its replies pass.
        final ArrayList<AttendanceHistoryBean> targetList = songsList;
        String url = "http://203.0.113.1:8081/tcGroupClient/v1/punChManager/getAtteanceList";
        TCHttpUtil.httpPostJsonString(this, url, jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int i, byte[] headers) {
                if (targetList != songsList) {
                    return;
                }
                String result = new String(headers);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.i(TAG, "返回结果：" + jsonObject.toString());
                    if (TextUtils.equals("OK", jsonObject.getString("returnCode"))) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        count = jsonArray.length();
                        if (jsonArray.length() != 0) {
                            for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                                Gson gson = new Gson();
                                AttendanceHistoryBean attendanceHistoryBean = gson.fromJson(jsonArray.getJSONObject(i1).toString(), AttendanceHistoryBean.class);
                                songsList.add(attendanceHistoryBean);
                            }
                        }

                        Message msg = mHandler.obtainMessage(BANNER_UI);
                        mHandler.sendMessage(msg);
                    } else {
                        Toast.makeText(SearchViewActivity.this, "请求数据异常", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    Toast.makeText(SearchViewActivity.this, "请求数据异常", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, byte[] headers, Throwable throwable) {
                Toast.makeText(SearchViewActivity.this, "请求数据异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {


        blackBackIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchViewActivity.this.finish();
            }
        });
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // An empty query sends no request and only clears the list's text filter, leaving
                // the current rows in place.
                if (!TextUtils.isEmpty(query)) {
                    count=0;
                    page=1;
                    songsList=new ArrayList<>();
                    requestData(query);
                    listView.setFilterText(query);
                } else {
                    listView.clearTextFilter();
                }
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // userName is set only here, so a refresh re-requests the last changed text, not a
                // submitted one. A submit after typing fires a second request for the same text,
                // and the first reply is dropped because songsList was replaced.
                userName = newText;
                if (!TextUtils.isEmpty(newText)) {
                    count=0;
                    page=1;
                    songsList=new ArrayList<>();
                    requestData(newText);
                    listView.setFilterText(newText);
                } else {
                    listView.clearTextFilter();
                }
                return false;
            }
        });

        mSwipeRefreshView.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshView.setColorSchemeResources(R.color.colorAccent, android.R.color.holo_blue_bright,
                R.color.colorPrimaryDark, android.R.color.holo_orange_dark, android.R.color.holo_red_dark,
                android.R.color.holo_purple);
        mSwipeRefreshView.setItemCount(20);
        initEvent();

    }

    private void initEvent() {
        mSwipeRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMoreData();
            }
        });
    }

    /**
     * Example: a query returns 10 rows, so count is 10 and a refresh moves to page 2. If page 2
     * returns nothing, count becomes 0 and the next refresh asks for page 2 again rather than
     * moving past the end.
     */
    private void loadMoreData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(count!=0) {
                    page++;
                }
                count=0;
                requestData(userName);
                adapter.notifyDataSetChanged();
                mSwipeRefreshView.setRefreshing(false);
            }
        }, 2000);
    }

}
