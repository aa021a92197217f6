/*
 * Runs a paged building search and feeds each page to a list view. requestSearchHouseInfo posts
 * the search text, search type, page number and a fixed row count. The reply's data supplies
 * pageSize, size and list. current_page is state shared across calls: it returns to 1 when reset
 * is true and advances only after a full page arrives. Callers therefore start a new search with
 * reset=true, and should wait for the callback before asking for more, because the page number
 * moves only inside the callback.
 */
package com.jalmetec.mycommunity.model.InforMgr;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.HouseInfo;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseInforMgrView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseInforMgrModle {
    private IHouseInforMgrView iHouseInforMgrView;

    /**
     * Rows requested per page; the server's pageSize is compared against size to find the last
     * page.
     */
    private final int CURRENT_ROWS = 10;
    /**
     * Page number the next request will ask for; it starts at 1.
     */
    private int current_page = 1;

    public HouseInforMgrModle(IHouseInforMgrView iHouseInforMgrView) {
        this.iHouseInforMgrView = iHouseInforMgrView;
    }

    /*房屋搜索*/
    public void requestSearchHouseInfo(String searchContent, boolean reset, String searchType) {
        //reset为true，从第一页开始请求数据
        if(reset){
            // Drops any progress from an earlier search so that results start again from the first
            // page.
            current_page = 1;
        }
        JSONObject data = new JSONObject();
        try {
            data.put("searchContent",searchContent);
            data.put("page", current_page);//第几页
            data.put("rows", CURRENT_ROWS);//每页数据
            data.put("searchType", searchType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.10:8080/tc-appserver/ws/buildingUserService/queryBuildingListPage";
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), url, data, new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    JSONObject obj = response.getJSONObject("data");
                    Log.i("log", obj + "");
                    //获取分页信息
                    int pageSize = obj.getInt("pageSize");
                    // size is the number of rows in this page; it is compared below with the
                    // server-reported pageSize.
                    int size = obj.getInt("size");
                    // Only an empty first page counts as "no result". An empty later page falls
                    // through to the else branch: it shows an empty list flagged as last, because
                    // 0 is less than pageSize.
                    if(current_page == 1 && size == 0){
                        //搜索结果为零条数据
                        iHouseInforMgrView.showFailResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_search_no_result));
                    }else {
                        JSONArray jsonArray = obj.getJSONArray("list");
                        Gson gson = new Gson();
                        //新建对象容器
                        ArrayList<HouseInfo> houseInfoLists = new ArrayList<>();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString returns the element's JSON text, which Gson maps into
                                // a HouseInfo.
                                houseInfoLists.add(gson.fromJson(jsonArray.getString(i), HouseInfo.class));
                            }
                        }
                        //size小于pageSize时为最后一页，否则页码加一
                        if (size < pageSize) {
                            // The second argument marks the last page, e.g. pageSize 10 and size 4
                            // gives true, and the page number stays put.
                            iHouseInforMgrView.showHouseList(houseInfoLists, true);
                        } else {
                            // A full page, e.g. size 10 with pageSize 10, means more may follow,
                            // so the next call without reset fetches page current_page+1.
                            current_page++;
                            iHouseInforMgrView.showHouseList(houseInfoLists, false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Missing pageSize, size or list in the reply ends here; current_page is left
                    // unchanged.
                    iHouseInforMgrView.showFailResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_get_house_info_fail));
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.i("log", message + statusCode);
                iHouseInforMgrView.showFailResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_get_house_info_fail));
            }
        });
    }
}
