/*
 * Fetches the detail of one user-information audit record by id and passes it to an
 * IAuditDetialView. The id is posted as JSON. On a returnCode of "OK", the obj object is mapped to
 * an AudirDetailBean with the gson inherited from BaseModel and delivered through onSuccess. Any
 * other return code or a JSONException gives the view the data-load error text, while a transport
 * failure gives the network error text.
 */
package com.jalmetec.mycommunity.model.audit;

import android.text.TextUtils;

import com.jalmetec.mycommunity.bean.AudirDetailBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.audit.IAuditDetialView;
import com.jalmetec.mycommunity.model.BaseModel;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AudirDetailModel extends BaseModel {
    private IAuditDetialView iAuditDetialView;

    public AudirDetailModel(IAuditDetialView iAuditDetialView) {
        this.iAuditDetialView = iAuditDetialView;
    }

    public void requestData(String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LogUtil.i("jsonObject==" + jsonObject.toString());

        // The body is posted as a JSON string; the response arrives as raw bytes and is decoded
        // with the platform default charset.
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8081/tcGroupClient/v1/userBaseInfoService/getCheckUserDetail",
                jsonObject
                        .toString(),
                new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        String str = new String(responseBody);
                        LogUtil.d("responseData==" + str);
                        try {
                            JSONObject json = new JSONObject(str);
                            // returnCode must equal "OK" exactly; a missing returnCode or obj
                            // throws JSONException and reaches the same error message as a non-OK
                            // code.
                            if (TextUtils.equals("OK", json.getString("returnCode"))) {
                                AudirDetailBean audirDetailBean = gson.fromJson(json.getJSONObject
                                        ("obj").toString(),
                                        AudirDetailBean.class);
                                iAuditDetialView.onSuccess(audirDetailBean);
                            } else {
                                iAuditDetialView.onError("数据加载失败!");
                            }
                        } catch (JSONException e) {
                            iAuditDetialView.onError("数据加载失败!");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                        // getMessage may be null, which string concatenation logs as "null".
                        LogUtil.e("onFailure==" + error.getMessage());
                        iAuditDetialView.onError("网络连接失败!");
                    }
                });
    }
}
