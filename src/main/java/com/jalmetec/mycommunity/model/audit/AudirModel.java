/*
 * Submits an audit decision for one user-information record and reports the outcome to an
 * IAuditView. The body combines the stored user id with the record id and status, plus a comment
 * for status 2, and is posted as JSON. A returnCode of "OK" calls onAuditSuccess. Any other code
 * or a parse failure reports the data-load error text, and a transport failure reports the network
 * error text.
 */
package com.jalmetec.mycommunity.model.audit;

import android.text.TextUtils;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.audit.IAuditView;
import com.jalmetec.mycommunity.model.BaseModel;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AudirModel extends BaseModel {
    private IAuditView iAuditView;

    public AudirModel(IAuditView iAuditView) {
        this.iAuditView = iAuditView;
    }

    public void requestData(String id, int auditStatus, String auditCommnet) {
        JSONObject jsonObject = new JSONObject();
        // The user id is read from preferences on each call, so the currently stored user id goes
        // with each decision.
        String userId = SharePreferenceUtils.getAccessUserID();
        try {
            jsonObject.put("userId", userId);
            jsonObject.put("id", id);
            jsonObject.put("auditStatus", auditStatus);
            // auditCommnet is added only when auditStatus is 2; for other statuses the key is
            // absent from the body and the comment argument is ignored.
            if (auditStatus == 2) {
                jsonObject.put("auditCommnet", auditCommnet);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LogUtil.i("jsonObject==" + jsonObject.toString());

        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8081/tcGroupClient/v1/userBaseInfoService/updatekUserStatusById",
                jsonObject
                        .toString(),
                new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        String str = new String(responseBody);
                        LogUtil.d("responseData==" + str);
                        try {
                            JSONObject json = new JSONObject(str);
                            if (TextUtils.equals("OK", json.getString("returnCode"))) {
                                iAuditView.onAuditSuccess();
                            } else {
                                iAuditView.onError("数据加载失败!");
                            }
                        } catch (JSONException e) {
                            iAuditView.onError("数据加载失败!");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                        // As in the other models, a failure logs the message and reports the
                        // network error without retrying.
                        LogUtil.e("onFailure==" + error.getMessage());
                        iAuditView.onError("网络连接失败!");
                    }
                });
    }
}
