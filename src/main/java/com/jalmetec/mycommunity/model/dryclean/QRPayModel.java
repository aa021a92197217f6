/*
 * Requests a payment QR code for an order and passes it to an IQRPayView. requestData posts the
 * order number, with this object as handler, to a payment service on a different port from the
 * other dry-clean calls. On an "OK" returnCode, the string in "obj" goes to onQRPaySuccess. Other
 * codes, unreadable replies and network failures all go to onQRPayError, each with its own
 * message.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.IQRPayView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QRPayModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc--------";

    private IQRPayView iqrPayView;

    public QRPayModel(IQRPayView iqrPayView) {
        this.iqrPayView = iqrPayView;
    }

    public void requestData(String orderNo){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo",orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/wisdomREST/pay/alipayf2fPay", jsonObject.toString(), this);
    }


    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 获取二维码成功--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK",state)) {
                // The QR content is passed on unchanged, and the view decides how to render it.
                String QRCode = jsonObject.getString("obj");
                iqrPayView.onQRPaySuccess(QRCode);
            }else {
                iqrPayView.onQRPayError("获取二维码失败!");
            }
        } catch (JSONException e) {
            iqrPayView.onQRPayError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:获取二维码失败 ---" + throwable.getMessage());
        iqrPayView.onQRPayError("当前网络不稳定...");
    }
}
