/*
 * Looks up the contact details recorded on one order and passes them to an IOrderPersonInfoView.
 * requestData posts the order number with this object as handler. onSuccess reads name,
 * telePhoneNo and detailAddress from "obj" and hands them to the view as three separate strings.
 * Every failure ends in onInfoError: a non-"OK" returnCode, a missing field or a network error.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.IOrderPersonInfoView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPersonInfoModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc------";
    private IOrderPersonInfoView iOrderPersonInfoView;

    public OrderPersonInfoModel(IOrderPersonInfoView iOrderPersonInfoView) {
        this.iOrderPersonInfoView = iOrderPersonInfoView;
    }

    public void requestData(String orderNo){
        JSONObject jsonObjectRequest = new JSONObject();
        try {
            jsonObjectRequest.put("orderNo",orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/getcleanOrderDetail", jsonObjectRequest.toString(), this);
    }


    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 获取接单人信息jsonObject--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK",state)) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                // getString throws if any of the three keys is absent. One missing field therefore
                // sends the whole reply to onInfoError, and no partial data reaches the view.
                String name = jsonObject1.getString("name");
                String personPhoneNo = jsonObject1.getString("telePhoneNo");
                String address = jsonObject1.getString("detailAddress");
                iOrderPersonInfoView.onSuccess(name,personPhoneNo,address);
            } else {
                iOrderPersonInfoView.onInfoError("数据加载错误");
            }
        } catch (JSONException e) {
            iOrderPersonInfoView.onInfoError("数据加载错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:获取接单人信息jsonObject ---" + throwable.getMessage());
        // Parse errors and network errors share onInfoError, so the view can tell them apart only
        // by the message text.
        iOrderPersonInfoView.onInfoError("当前网络不稳定");
    }
}
