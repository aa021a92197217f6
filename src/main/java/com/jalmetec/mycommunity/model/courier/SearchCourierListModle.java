/*
 * Loads one page of parcel records filtered by status and passes them to an
 * ISearchCourierListView. requestData posts status, page and rows, and its anonymous handler maps
 * each element of the reply's data array to a SearchCourierBean, then calls
 * onSearchCourierListSuccess; parse errors and request failures both go to
 * onSearchCourierListError.
 */
package com.jalmetec.mycommunity.model.courier;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.SearchCourierBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.courier.ISearchCourierListView;
import com.jalmetec.mycommunity.model.BaseModel;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchCourierListModle extends BaseModel {
    private ISearchCourierListView view;

    public SearchCourierListModle(ISearchCourierListView view) {
        this.view = view;
    }


    /**
     * page and rows are sent as given with no range check, so the caller decides page numbering
     * and page size.
     */
    public void requestData(int status, int page, int rows) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.i("jsonObject==" + jsonObject.toString());
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/express/searchList",
                jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {


                        JSONArray jsonArray = null;
                        try {
                            Log.i("zzj-------------", "jsonObject: " + response.toString());
                            // A missing or non-array data field throws here and is reported as a
                            // load failure rather than an empty list.
                            jsonArray = response.getJSONArray("data");
                            List<SearchCourierBean> dataList = new ArrayList<>();
                            if (jsonArray != null) {
                                // One Gson instance is reused for every element of the page.
                                Gson gson = new Gson();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    SearchCourierBean bean = gson.fromJson(jsonArray.getString(i), SearchCourierBean.class);
                                    dataList.add(bean);
                                }
                            }
                            view.onSearchCourierListSuccess(dataList);
                        } catch (JSONException e) {
                            view.onSearchCourierListError("数据加载失败!");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        // Status 200 is not special here: any non-null msg is shown, and a null
                        // msg becomes the code text, for example statusCode404.
                        if (msg != null) {

                            view.onSearchCourierListError(msg);
                        } else {
                            view.onSearchCourierListError("statusCode" + statusCode);
                        }

                    }
                });
    }

}
