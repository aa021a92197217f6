/*
 * Sends a cancel request for one order and reports the outcome to an ICancelOrderView. requestData
 * builds a JSON body and posts it with this object as the response handler, so the result arrives
 * later through onSuccess or onFailure. onSuccess reports success only when returnCode equals
 * "OK". Any other code, or a reply that fails to parse, ends in OnError with a message instead.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.ICancelOrderView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelOrderModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc--------";

    private ICancelOrderView iCancelOrderView;

    public CancelOrderModel(ICancelOrderView iCancelOrderView) {
        this.iCancelOrderView = iCancelOrderView;
    }

    /**
     * status is always the fixed string "4", while id, orderNo and refuseOrder are copied into the
     * body as given, including null values.
     */
    public void requestData(String id,String orderNo,String orderStatus,String refuseOrder){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",id);
            jsonObject.put("orderNo",orderNo);
            jsonObject.put("status","4");
            jsonObject.put("refuseOrder",refuseOrder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/updateCleanOrder", jsonObject.toString(), this);
    }


    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        try {
            // The reply body arrives in the byte array and is decoded with the platform default
            // charset before parsing. A missing returnCode throws into the catch below, so the
            // view gets the load-error message.
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 取消订单jsonObject--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK",state)) {
                iCancelOrderView.onCancelSuccess();
            }else {
                iCancelOrderView.OnError("取消失败!");
            }
        } catch (JSONException e) {
            iCancelOrderView.OnError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:取消订单jsonObject ---" + throwable.getMessage());
        iCancelOrderView.OnError("当前网络不稳定...");
    }
}
