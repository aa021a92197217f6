/*
 * Loads the paged list of building fee records for one building and passes each page to an
 * IFeeMgrView. requestFeeStatus builds the query from the shared currentPage and posts it with
 * this object as the handler. onSuccess or onFailure then clears isLoading and tells the view
 * whether more pages remain. Because currentPage only advances after a full page, repeated calls
 * without refresh walk forward page by page, while a refresh call starts again at page 1.
 */
package com.jalmetec.mycommunity.model.Fee;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.BuildingOfBill;
import com.jalmetec.mycommunity.iview.Fee.IFeeMgrView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeeMgrModel extends TCHttpUtil.TCJsonArrayResponseHandler {


    private final static String TAG = "sjc-----------------";
    /*标记正在网络加载*/
    private boolean isLoading = false;
    /*当前的分页数*/
    private int currentPage = 1;
    /**
     * Rows asked for per page; the page count itself is judged from the pageSize and size the
     * server returns.
     */
    private final int COUNTINPAGE = 20;
    /*收费管理*/
    private IFeeMgrView iFeeMgrView;

    public FeeMgrModel(IFeeMgrView iFeeMgrView1) {
        this.iFeeMgrView = iFeeMgrView1;

    }


    public void requestFeeStatus(String building , boolean isRefresh , String searchType){
          /*刷新当前页面为1*/
        if (isRefresh){
            currentPage = 1;
            iFeeMgrView.loading();
        }

        // A refresh still resets the page and shows the loading state before this check, but a
        // call made while a request is in flight posts nothing.
        if (isLoading){
            return;
        }

        /*组装json数据*/
        JSONObject jsonObReq = new JSONObject();
        try {
            jsonObReq.put("buildingNo",building.trim());
            jsonObReq.put("page",currentPage);
            jsonObReq.put("rows",COUNTINPAGE);
            jsonObReq.put("searchType",searchType);
            // Set just before posting so that a second call made before the response arrives is
            // dropped; both callbacks clear it.
            isLoading = true;
            Log.i(TAG,"jsonObj: "+jsonObReq.toString());
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/buildingBillService/queryList",jsonObReq,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onSuccess(int statusCode, JSONObject response) {

        JSONObject  jsonData = null;
        try {
            jsonData = response.getJSONObject("data");
            Log.i(TAG, "jsonData: " + jsonData);
            if (jsonData != null){
                /*存放房产收费信息*/
                List<BuildingOfBill> buildingOfBillList = new ArrayList<>();
                JSONArray jsonListValue = jsonData.getJSONArray("list");
                if (jsonListValue != null){
                    Gson gson = new Gson();
                    for (int i = 0 ; i< jsonListValue.length() ; i++){
                        String jsonEntity = jsonListValue.getString(i);
                        BuildingOfBill entity = gson.fromJson(jsonEntity,BuildingOfBill.class);
                        buildingOfBillList.add(entity);
                    }
                }
                /*获取当前页面内容*/
                int pageSize =  jsonData.getInt("pageSize");
                // Worked case: with pageSize 20, a size of 7 marks the last page and the view is
                // told loading is finished; a size of 20 moves currentPage from 1 to 2, so the
                // next call fetches page 2.
                int page = jsonData.getInt("size");
                /*加载完成*/
                if (page < pageSize){
                    iFeeMgrView.show(buildingOfBillList,true);
                }else {
                    currentPage++;
                    iFeeMgrView.show(buildingOfBillList,false);
                }
            }
            isLoading = false;

        } catch (JSONException e) {
            e.printStackTrace();
            isLoading = false;
            // A malformed response is reported as a null, finished list, so the view stops asking
            // for more.
            iFeeMgrView.show(null,true);
        }

    }

    @Override
    public void onFailure(int statusCode, String content) {
        isLoading = false;
        iFeeMgrView.error(statusCode, content);
    }
}
