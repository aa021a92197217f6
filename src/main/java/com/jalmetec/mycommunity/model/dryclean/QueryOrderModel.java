/*
 * Asks the server for the current status of one order and passes that status to an
 * IQueryOrderView. requestData posts the order number with this object as handler. onSuccess reads
 * "status" from the "obj" object and hands it on as a string without interpreting it. A non-"OK"
 * returnCode and an unreadable reply both give the same load-error message, while onFailure gives
 * a network message.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.IQueryOrderView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrderModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc--------";
    private IQueryOrderView iQueryOrderView;

    public QueryOrderModel(IQueryOrderView iQueryOrderView) {
        this.iQueryOrderView = iQueryOrderView;
    }

    public void requestData(String orderNo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo", orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/getOrderStatus", jsonObject.toString(), this);
    }

    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 查询订单--" +jsonObject.toString() );
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK",state)) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("obj");
                // The status is forwarded raw: getString coerces a numeric 4 in the reply to the
                // text "4", so any comparison belongs to the view.
                String status = jsonObject1.getString("status");
                iQueryOrderView.onQueryOrderSuccess(status);
            }else {
                iQueryOrderView.onQueryOrderError("数据加载错误!");
            }
        } catch (JSONException e) {
            // Also reached when "obj" or "status" is missing, which the view cannot tell apart
            // from a non-"OK" reply.
            iQueryOrderView.onQueryOrderError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:查询订单 ---" + throwable.getMessage());
        iQueryOrderView.onQueryOrderError("当前网络不稳定...");
    }
}
