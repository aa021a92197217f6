/*
 * Lists warning records from the server in a RecyclerView with pull-to-refresh and load-more.
 * Every load goes through showWarnInformation, which posts the current page number and page size
 * and appends the parsed records to warnInfList. currentpage and warnInfList are shared by
 * onStart, the refresh delegate and the reply handler. A fresh load clears the list and sets the
 * page to 1, and each successful reply advances the page. The adapter, its scroll listener and the
 * RecyclerView binding are set up on the first successful reply, and tapping a row opens
 * SecurityDetaiInfo with that record's id.
 */
package com.jalmetec.mycommunity.security;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.jalmetec.mycommunity.view.DividerItemDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecurityActivity extends BaseActivity {
    @Bind(R.id.security_view)
    RecyclerView recyclerView;
    @Bind(R.id.security_refesh)
    BGARefreshLayout securityRefresh;

    /**
     * warnInformation and jsonObject are scratch holders for the parsing loop, which nulls them
     * after each record.
     */
    private WarnInformation warnInformation;
    private ArrayList<WarnInformation> warnInfList;
    private JSONObject jsonObject;
    private SecurityAdapter recycleAdapter;
    /**
     * This is the next page to request, counted from 1. It moves on only after a page arrives, so
     * a failed request retries the same page.
     */
    private int currentpage = 1;
    private int pageSize = 10;
    String TAG = "预警信息列表";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ButterKnife.bind(this);
        setTitle("预警列表");
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, where initView creates warnInfList, so the list exists
        // here. The screen reloads from page 1 each time it becomes visible again, for example
        // after returning from a detail screen.
        if(!warnInfList.isEmpty()){
            warnInfList.clear();
        }
        currentpage = 1;
        showWarnInformation(securityRefresh);//预警信息列表获取
    }

    public void initView(){
        warnInfList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖直
        BGANormalRefreshViewHolder refreshViewHolder =new BGANormalRefreshViewHolder(this,true);
        securityRefresh.setRefreshViewHolder(refreshViewHolder);
        securityRefresh.setPullDownRefreshEnable(true);
        securityRefresh.setIsShowLoadingMoreView(true);

        // A pull-down starts over from page 1 with an empty list. Load-more requests the page
        // after the last one loaded, without clearing anything.
        securityRefresh.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
                warnInfList.clear();
                currentpage = 1;
                showWarnInformation(securityRefresh);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
                showWarnInformation(securityRefresh);
                // Returning true tells the layout that loading has started. The reply handler ends
                // it with endLoadingMore.
                return true;
            }

        });
        recyclerView.addItemDecoration(new DividerItemDecoration(SecurityActivity.this, 1));
        // This listener never intercepts and ignores every event, so touches reach the rows
        // unchanged.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }
    /**
     * 获取预警信息列表
     */
    private void showWarnInformation(final BGARefreshLayout refreshLayout) {
        Gson gson = new Gson();
        JSONObject obj = new JSONObject();
        try {
            obj.put("page",currentpage);
            obj.put("rows",pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handler runs later, so it reads currentpage and warnInfList as they are when the
        // reply arrives, not when the request was sent.
        TCHttpUtil.httpPostJsonString(SecurityActivity.this, "http://203.0.113.1:8081/tcGroupClient/v1/warn/list", obj.toString(), new TCHttpUtil.TCHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                try {
                    JSONObject result = new JSONObject(new String(responseBody));
                        Log.i(TAG, "预警信息结果"+result.toString());
                    // Any returnCode other than "OK", and any JSON error, ends both indicators
                    // with a toast and leaves the list and page unchanged.
                    if("OK".equals(result.getString("returnCode"))){
                        JSONObject obj = result.getJSONObject("obj");
                        int total = obj.getInt("total");
                        // This stops load-more once the loaded pages cover the total. With total
                        // 20, pageSize 10 and pages 1 and 2 loaded, currentpage is 3, and (3-1)*10
                        // = 20 is not below 20, so nothing more is appended.
                        if (refreshLayout.isLoadingMore() && total <= (currentpage - 1) * pageSize) {
                            Toast.makeText(SecurityActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                            refreshLayout.endLoadingMore();
                            refreshLayout.endRefreshing();
                            return;
                        }
                        JSONArray jsonArray = obj.getJSONArray("list");
                        Log.i(TAG + "999", jsonArray.toString() );
                        // Each list element is read as a string, re-parsed and mapped onto
                        // WarnInformation by Gson, then appended. Load-more pages therefore
                        // accumulate after the earlier ones.
                        for(int i = 0; i< jsonArray.length(); i++){
                            String strObj = jsonArray.getString(i);
                            jsonObject = new JSONObject(strObj);
                            warnInformation = gson.fromJson(jsonObject.toString().trim(), WarnInformation.class);
                            warnInfList.add(warnInformation);
                            warnInformation = null;
                            jsonObject = null;
                        }
                        // The adapter is built once with warnInfList; later replies only notify it
                        // of changes.
                        final boolean firstLoad = recycleAdapter == null;
                        if (firstLoad) {
                            recycleAdapter = new SecurityAdapter(SecurityActivity.this, warnInfList);
                        }
                       // The click listener is set again on every reply. It reads warnInfList at
                       // click time, so the position indexes the current list.
                       recycleAdapter.setOnitemLintenr(new SecurityAdapter.OnitemLintenr() {
                            @Override
                            public void OnItemClick(View view, int postion) {
                                Intent intent = new Intent(SecurityActivity.this, SecurityDetaiInfo.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("id",warnInfList.get(postion).getId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });
                        // The adapter is attached only on the first reply, so the same adapter
                        // instance stays bound across refreshes.
                        if (recyclerView != null && firstLoad) {
                            recyclerView.setAdapter(recycleAdapter);
                        }
                        // The scroll listener is added only once, so replies don't stack copies of
                        // it. It marks the adapter as scrolling while the list moves and redraws
                        // all rows once it comes to rest.
                        if (firstLoad) recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                            @Override
                            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    recycleAdapter.setScrolling(false);
                                    recycleAdapter.notifyDataSetChanged();
                                } else {
                                    recycleAdapter.setScrolling(true);
                                }
                                super.onScrollStateChanged(recyclerView, newState);
                            }

                        });
                        // The page advances only after it has been appended, so the next load-more
                        // asks for the following page.
                        currentpage++;
                        recycleAdapter.notifyDataSetChanged();
                        refreshLayout.endLoadingMore();
                        refreshLayout.endRefreshing();
                    }else{
                        Toast.makeText(SecurityActivity.this,"加载数据异常!",Toast.LENGTH_SHORT).show();
                        refreshLayout.endLoadingMore();
                        refreshLayout.endRefreshing();
                    }
                } catch (JSONException e) {
                    Toast.makeText(SecurityActivity.this,"数据加载错误",Toast.LENGTH_SHORT).show();
                    refreshLayout.endLoadingMore();
                    refreshLayout.endRefreshing();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                Toast.makeText(SecurityActivity.this,"当前网络不稳定...",Toast.LENGTH_SHORT).show();
                Log.d("TAG","联网失败");
                refreshLayout.endLoadingMore();
                refreshLayout.endRefreshing();
            }
        });
    }
}
