/*
 * Shows a paged list of fee bills in a pull-to-refresh list. onCreate binds the views, makes a
 * pull from the list end call loadDate, attaches a SimpleAdapter over devList and then fetches the
 * first page. Each successful response appends rows for bills with status 1 to devList, which the
 * adapter reads directly. It then either advances currentPage or disables pulling once a short
 * page arrives. Nothing ever clears devList or resets currentPage, so pages build up for the life
 * of the activity.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.Fee;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.DateUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeRecordActivity extends BaseActivity {

    @Bind(R.id.fee_record_title)
    LinearLayout feeRecordTitle;
    @Bind(R.id.paging_list_view)
    PullToRefreshListView pagingListView;
    /**
     * Row maps read live by smadpter; each key matches one entry of the adapter's from-array in
     * onCreate.
     */
    List<Map<String, Object>> devList = new ArrayList<Map<String, Object>>();
    /**
     * 1-based page number sent with the next request; it is advanced only after a full page
     * arrives.
     */
    private int currentPage = 1;
    private final int COUNTINPAGE;
    private SimpleAdapter smadpter;

    public FeeRecordActivity() {
        // Number of rows requested per page.
        COUNTINPAGE = 20;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_record);
        ButterKnife.bind(this);

        setTitle(R.string.fee_record);

        feeRecordTitle.setBackgroundResource(R.color.color_ececec);

        pagingListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadDate();
            }
        });

        pagingListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Pulling is switched to DISABLED once the last page has loaded, so reaching the
                // bottom after that only shows a no-more notice.
                if (pagingListView.getMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(FeeRecordActivity.this, "没有更多的了!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Only a pull from the bottom triggers onRefresh, so each pull asks for the next page
        // rather than reloading the first.
        pagingListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);


        ListView list = pagingListView.getRefreshableView();

        registerForContextMenu(list);

        // Binds each map's houseId, date, fee and fee_date values to the four text views of
        // fee_item by position in the two arrays.
        smadpter = new SimpleAdapter(FeeRecordActivity.this, devList, R.layout.fee_item, new String[]{"houseId", "date", "fee", "fee_date",},
                new int[]{R.id.fee_item_house_id, R.id.fee_item_date, R.id.fee_item_fee, R.id.fee_item_fee_date});
        list.setAdapter(smadpter);

        // The first page is fetched right away, without any pull gesture.
        loadDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.fee_record));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.fee_record));
        MobclickAgent.onPause(this);
    }

    /**
     * Builds a body of page, rows and status 1 and posts it; the results come back through the
     * handler below. If building the body throws JSONException, the exception is only printed and
     * no request is sent.
     */
    private void loadDate() {
        try {
            //动态生成json字符串
            JSONObject jsonParam = new JSONObject();
            jsonParam.put("page", currentPage);
            jsonParam.put("rows", COUNTINPAGE);
            jsonParam.put("status", 1);

            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                    "http://203.0.113.16:8080/tc-appserver/ws/buildingBillService/queryPageListByToken", jsonParam,
                    new TCHttpUtil.TCJsonArrayResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject json) {
                    try {
                        JSONObject data = json.getJSONObject("data");
                        // Example with pageSize 20: a response with size 20 moves currentPage from
                        // 1 to 2 for the next pull, while size 7 marks the last page and disables
                        // pulling.
                        int pageSize = data.getInt("pageSize");
                        int size = data.getInt("size");
                        // An empty page skips parsing and the adapter update but still completes
                        // the refresh below; with size 0 and a positive pageSize, pulling is then
                        // disabled.
                        if (size != 0) {
                            JSONArray jsonArray = data.getJSONArray("list");
                            // The TypeToken keeps the ArrayList<Fee> element type, so Gson builds
                            // Fee objects instead of generic maps.
                            Type type = new TypeToken<ArrayList<Fee>>() {}.getType();
                            ArrayList<Fee> fees = new Gson().fromJson(jsonArray.toString(), type);
                            for (Fee fee : fees) {
                                // Bills whose status is not 1 are dropped, so a page can add fewer
                                // rows than size.
                                if (fee.getStatus() == 1) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("houseId", fee.getHouseId());
                                    // The bill date uses the yyyy/MM pattern and the charge time
                                    // below uses yyyy/MM/dd, so only the charge time shows the
                                    // day.
                                    String date = DateUtils.dateToStr(DateUtils.toDate(fee.getBillDate()), "yyyy/MM");
                                    map.put("date", date);
                                    // The amount always shows two decimals: 12.5 becomes 12.50 and
                                    // 3 becomes 3.00.
                                    String fee1 = new DecimalFormat("0.00").format(fee.getBill());
                                    map.put("fee", fee1);
                                    String dateToStr = DateUtils.dateToStr(DateUtils.toDate(fee.getChargeTime()), "yyyy/MM/dd");
                                    map.put("fee_date", dateToStr);
                                    devList.add(map);
                                }
                            }
                            smadpter.notifyDataSetChanged();
                        }

                        // Ends the pull indicator whether or not any rows were added.
                        pagingListView.onRefreshComplete();
                        if (size < pageSize) {
                            pagingListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            currentPage++;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response still stops the indicator, but currentPage stays
                        // the same, so the next pull asks for the same page again.
                        pagingListView.onRefreshComplete();
                    }
                }

                @Override
                public void onFailure(int status, String msg) {
                    // Failure leaves currentPage and the mode unchanged, so pulling again repeats
                    // this page.
                    pagingListView.onRefreshComplete();
                    Toast.makeText(FeeRecordActivity.this, "加载失败!", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
