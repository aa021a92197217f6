/*
 * Searches visitor records on the app server and feeds the results to an ISelVistordsView.
 * OpenRequest builds the filter, switches the view to its loading state and posts the request.
 * Both onSuccess and onFailure end that state with upLoadSuccesStatus. orderDatas is the one list
 * handed to RefreshItem. It is emptied and refilled only when a reply has status 200, so other
 * replies pass on the previous results unchanged.
 */
package com.jalmetec.mycommunity.model.vistords;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.AddVistordsOrders;
import com.jalmetec.mycommunity.iview.vistords.ISelVistordsView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelVistordsModle extends TCHttpUtil.TCHttpResponseHandler {

    private static final String TAG ="AddVistordsModle";
    private ISelVistordsView iSelVistords;
    //数据源
    private List<AddVistordsOrders> orderDatas;//当前请求中updata 的
    /**
     * orderDatas has no initializer, so a new object takes the else branch and starts with an
     * empty list.
     */
    public SelVistordsModle(ISelVistordsView iSelVistords){
        this.iSelVistords = iSelVistords;
        if(orderDatas!=null){
            orderDatas.clear();
        }else{
            orderDatas = new ArrayList<AddVistordsOrders>();
        }
    }

    /**
     * Only filters that are set go into the body: an empty name and a page or rows of 0 are left
     * out. So OpenRequest("", 100, 0, 0) posts just the token. The name must not be null, since it
     * is compared with equals.
     */
    public void OpenRequest(String visitorNmae,int visitorType,int page,int rows){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", SharePreferenceUtils.getAccessToken());
            if(!visitorNmae.equals("")){
                jsonObject.put("visitorName", visitorNmae);
            }
            if(visitorType!=100){
                jsonObject.put("visitorType", visitorType);
            }
            if(page!=0){
                jsonObject.put("page", page);
            }
            if(rows!=0){
                jsonObject.put("rows", rows);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "请求连接"+jsonObject.toString());
        iSelVistords.loadingStatus();//设置当前请求时，加载数据
        // without a category (100) the search goes out without visitorType, i.e. over every category
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.1:8080/tc-appserver/ws/userVisitInfoService/selectByCon", jsonObject.toString(), this);
    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject obj = new JSONObject(new String(responseBody));
            int status = (int)obj.get("status");
            // Clearing happens only on status 200, so the new results replace the earlier ones
            // rather than being appended to them.
            if(status == 200){
                if(orderDatas!=null){
                    orderDatas.clear();
                }else{
                    orderDatas = new ArrayList<AddVistordsOrders>();
                }
                //内容
                JSONObject obj1 = obj.getJSONObject("data");
                JSONArray jsonArray = obj1.getJSONArray("list");
                // An empty list still reaches RefreshItem below, so the view shows the "nothing
                // found" text over an empty list.
                if(jsonArray.length()==0){//列表为0时
                    iSelVistords.shouRelues("没有搜索到相应的内容。");
                }else{
                    //使用Gson来解析列表数据
                    Gson gson = new Gson();
                    for(int i = 0;i<jsonArray.length();i++){
                        AddVistordsOrders addVistordsOrders = null;
                        Log.i(TAG, "!!"+jsonArray.get(i).toString());
                        // Each element is read back as a string and mapped field by field onto
                        // AddVistordsOrders by Gson.
                        addVistordsOrders = gson.fromJson(jsonArray.getString(i),AddVistordsOrders.class);
                        orderDatas.add(addVistordsOrders);
                    }
                }
            }else{
                // On a non-200 status orderDatas is left untouched, so RefreshItem below
                // redisplays the previous results alongside the error text.
                iSelVistords.shouRelues(" 错误 ："+status);
            }
            //刷新数据并更新
            iSelVistords.RefreshItem(orderDatas);
        } catch (JSONException e) {
            // A parse error skips RefreshItem but still falls through to upLoadSuccesStatus, so
            // the loading state is cleared either way.
            e.printStackTrace();
        }
        iSelVistords.upLoadSuccesStatus();//设置当前请求完成，回退数据
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        iSelVistords.shouRelues("网络错误："+statusCode);
        iSelVistords.upLoadSuccesStatus();
    }
}
