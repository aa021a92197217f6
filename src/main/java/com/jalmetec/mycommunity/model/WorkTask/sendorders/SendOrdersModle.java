package com.jalmetec.mycommunity.model.WorkTask.sendorders;

import android.text.TextUtils;

import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.ISendOrdersView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派单：把工单指派给接单人（绿化工单另有监督人）
 */
public class SendOrdersModle {

    private ISendOrdersView iSendOrdersView;

    public SendOrdersModle(ISendOrdersView iSendOrdersView) {
        this.iSendOrdersView = iSendOrdersView;
    }

    public void requestData(SendOrdersBean sendOrdersBean, String receiverUserId, String supervisorUserId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("appointUserId", SharePreferenceUtils.getAccessUserID());
            obj.put("taskId", sendOrdersBean.getId());
            obj.put("userId", receiverUserId);
            obj.put("controlUserId", supervisorUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), ServerUrlUtils.REQUEST_SEND_ORDERS, obj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] binaryData) {
                try {
                    JSONObject json = new JSONObject(new String(binaryData));
                    if (TextUtils.equals("OK", json.optString("returnCode"))) {
                        iSendOrdersView.onSendOrdersSuccess();
                    } else {
                        iSendOrdersView.onSendOrdersError(json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    iSendOrdersView.onSendOrdersError("派单失败");
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] binaryData, Throwable error) {
                iSendOrdersView.onSendOrdersError("派单失败");
            }
        });
    }
}
