/*
 * Sends an order-acceptance request to the dry-cleaning server and reports the outcome to an
 * IReceivingOrderView. requestData builds the JSON body and posts it with this object as the
 * response handler, so onSuccess or onFailure runs later with the reply. Only a returnCode of "OK"
 * counts as success. Any other code, an unreadable body or a network failure goes to onError with
 * a message.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.IReceivingOrderView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceivingOrderModel extends TCHttpUtil.TCHttpResponseHandler {

    private static final String TAG = "sjc--------";
    private IReceivingOrderView iReceivingOrderView;

    public ReceivingOrderModel(IReceivingOrderView iReceivingOrderView) {
        this.iReceivingOrderView = iReceivingOrderView;
    }

    /**
     * The body pairs the given id and order number with the accepting user's phone and user id,
     * read from SharePreferenceUtils. A JSONException while filling it is only printed, and the
     * request is still sent.
     */
    public void requestData(String userId,String orderNum){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",userId);
            jsonObject.put("orderNo",orderNum);
            jsonObject.put("receivingPhone",SharePreferenceUtils.getPhone());
            jsonObject.put("receivingUserId",SharePreferenceUtils.getAccessUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestData: jsonObject--"+jsonObject);
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.1:8081/tcGroupClient/v1/dryCleanServer/insertOrder", jsonObject.toString(), this);
    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            Log.i(TAG, "onSuccess: 接单jsonObject--"+jsonObject.toString());
            // A body without returnCode makes getString throw, so it lands in the catch below as a
            // load error rather than as a refused order.
            if (TextUtils.equals("OK",jsonObject.getString("returnCode"))){
                iReceivingOrderView.onSuccess();
            } else {
                iReceivingOrderView.onError("接单失败!");
            }
        } catch (JSONException e) {
            iReceivingOrderView.onError("数据加载错误");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        Log.i(TAG, "onFailure:接单jsonObject ---"+error.getMessage());
        iReceivingOrderView.onError("当前网络不稳定");
    }
}
