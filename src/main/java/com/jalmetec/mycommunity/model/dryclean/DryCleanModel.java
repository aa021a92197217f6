/*
 * Pages through the dry-clean order list for one of three filters and pushes each page to an
 * IDryCleanView. requestData records the first-load and load-more flags, resets the page counter
 * unless loading more, and posts the paging and filter fields with this object as handler. The
 * callbacks read those flags to choose which indicator to stop and how to report an empty page.
 * onSuccess advances the counter only after a non-empty page is shown. Two requests in flight
 * would share these fields, and the later request's flags would govern both replies.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.IDryCleanView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DryCleanModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc-------------";
    /**
     * True makes an empty page report "no more" instead of calling noData.
     */
    private boolean isLoadmore;
    /**
     * Chooses the indicator the callbacks close: closeLoad on a first load, stopRefresh otherwise.
     */
    private boolean isFirst;
    // 当前页
    private int currentpage = 1;
    // 分页大小
    private int pageSize = 10;
    public IDryCleanView iDryCleanView;
    private Gson gson;
    /**
     * Reused and cleared on every requestData, so showData receives only the latest page, never
     * accumulated pages.
     */
    private ArrayList<DryCleanListBean> dataList;

    public DryCleanModel(IDryCleanView iDryCleanView) {
        this.iDryCleanView = iDryCleanView;
        gson = new Gson();
        dataList = new ArrayList<>();
    }

    public void requestData(boolean isFirst,boolean isLoadmore,int type) {
        this.isLoadmore = isLoadmore;
        this.isFirst = isFirst;
        // A refresh always asks for page 1. For example, after pages 1 and 2 load, currentpage is
        // 3, and a refresh sets it back to 1.
        if (!isLoadmore) {
            currentpage = 1;
        }
        dataList.clear();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", currentpage);
            jsonObject.put("rows", pageSize);
            // Type 0 filters by status and community, while types 1 and 2 filter by status,
            // orderStatus and the logged-in user id. Any other type sends only page and rows.
            switch (type) {
                case 0:
                    jsonObject.put("status", 0);
                    jsonObject.put("communityId", SharePreferenceUtils.getCommunityId());
                    break;
                case 1:
                    jsonObject.put("status", 1);
                    jsonObject.put("orderStatus", 2);
                    jsonObject.put("receivingUserId", SharePreferenceUtils.getAccessUserID());
                    break;
                case 2:
                    jsonObject.put("status", 3);
                    jsonObject.put("orderStatus", 4);
                    jsonObject.put("receivingUserId", SharePreferenceUtils.getAccessUserID());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestData: "+jsonObject.toString());
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/selectCleanOrderList", jsonObject.toString(), this);
    }

    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        // The indicator is stopped before parsing, so it closes whatever the reply contains.
        if (isFirst) {
            iDryCleanView.closeLoad();
        }else {
            iDryCleanView.stopRefresh();
        }
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 订单列表jsonObject--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK", state)) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                JSONArray jsonArray = jsonObject1.getJSONArray("list");
                // Neither empty-page branch advances currentpage, so a later load-more asks for
                // the same page.
                if (isLoadmore) {
                    if (jsonArray.length() == 0) {
                        iDryCleanView.showData(null, "没有更多了");
                        return;
                    }
                }else {
                    if (jsonArray.length() == 0) {
                        iDryCleanView.noData();
                        return;
                    }
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    DryCleanListBean dryCleanListBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), DryCleanListBean.class);
                    dataList.add(dryCleanListBean);
                }
                iDryCleanView.showData(dataList, "");
                // Advanced after showing, so a filled page 1 of 10 rows makes the next load-more
                // request page 2.
                currentpage++;
            } else {
                iDryCleanView.showData(null, "数据加载错误");
            }
        } catch (JSONException e) {
            iDryCleanView.showData(null, "数据加载错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:订单列表jsonObject--- " + throwable.getMessage());
        if (isFirst) {
            iDryCleanView.closeLoad();
        }else {
            iDryCleanView.stopRefresh();
        }
        // A network failure leaves currentpage unchanged, so retrying a load-more requests the
        // same page.
        iDryCleanView.showData(null,"当前网络不稳定...");
    }
}
