/*
 * Posts a dry-cleaning goods order to the server and tells an ISubmitOrderView whether it was
 * saved. requestData serializes the bean and hands the JSON to TCHttpUtil with this object as the
 * handler, so the reply arrives in onSuccess or onFailure. Success needs returnCode "OK". Anything
 * else, including a malformed reply or no connection, calls onSubmitOrderError with its own
 * message.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.SubmitGoodsOrderBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.ISubmitOrderView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderModel extends TCHttpUtil.TCHttpResponseHandler {

    private static final String TAG = "sjc--------";
    private ISubmitOrderView submitOrderView;

    public SubmitOrderModel(ISubmitOrderView submitOrderView) {
        this.submitOrderView = submitOrderView;
    }

    /**
     * Gson turns the bean into a string, which is re-parsed into a JSONObject for logging and
     * sending. If that parse fails, the empty JSONObject made first is what gets posted, as "{}".
     */
    public void requestData(SubmitGoodsOrderBean goodsOrder){
        Gson gson = new Gson();
        String  json = gson.toJson(goodsOrder);
        JSONObject jsonObject = new JSONObject();
        try {
             jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestData: 提交订单jsonObject=="+jsonObject.toString());
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.1:8081/tcGroupClient/v1/dryCleanServer/saveOrder", jsonObject.toString(), this);
    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            Log.i(TAG, "onSuccess: 提交订单jsonObject--"+jsonObject.toString());
            // A missing returnCode throws JSONException, so it is reported as a load error, not as
            // a failed submit.
            if (TextUtils.equals("OK",jsonObject.getString("returnCode"))){
                submitOrderView.onSubmitOrderSuccess();
            }else{
                submitOrderView.onSubmitOrderError("提交失败!");
            }
        } catch (JSONException e) {
            submitOrderView.onSubmitOrderError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        Log.i(TAG, "onFailure:提交订单jsonObject ---"+error.getMessage());
        submitOrderView.onSubmitOrderError("当前网络不稳定...");
    }
}
