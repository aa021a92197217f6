/*
 * Requests one page of user-information audit records for a community and delivers them to an
 * IAuditListView. The caller supplies the community id, page number and row count, so no paging
 * state is kept here. On returnCode "OK", each element of obj.list is mapped to an AudirListBean
 * with the inherited gson and the whole list goes to onSuccess. A non-OK code or JSONException
 * reports the data-load error, and a transport failure reports the network error.
 */
package com.jalmetec.mycommunity.model.audit;

import android.text.TextUtils;

import com.jalmetec.mycommunity.bean.AudirListBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.audit.IAuditListView;
import com.jalmetec.mycommunity.model.BaseModel;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudirListModel extends BaseModel {
    private IAuditListView iAuditListView;

    public AudirListModel(IAuditListView iAuditListView) {
        this.iAuditListView = iAuditListView;
    }

    /**
     * page and rows are sent unchanged; this model neither checks them nor detects the last page.
     */
    public void requestData(String communityId, int page, int rows) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("communityId", communityId);
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        LogUtil.i("jsonObject==" + jsonObject.toString());

        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.16:8081/tcGroupClient/v1/userBaseInfoService/getUserInfoCheckList", jsonObject
                        .toString(),
                new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        String str = new String(responseBody);
                        LogUtil.d("responseData==" + str);
                        try {
                            JSONObject json = new JSONObject(str);
                            if (TextUtils.equals("OK", json.getString("returnCode"))) {
                                // The list is created before the obj check, so a null or absent
                                // obj still reaches onSuccess as an empty list rather than as an
                                // error.
                                List<AudirListBean> audirListBeanList = new ArrayList
                                        <AudirListBean>();
                                if (!json.isNull("obj")) {
                                    JSONArray jsonArray = json.getJSONObject("obj").getJSONArray
                                            ("list");
                                    // Each element is read as an object and re-serialised so Gson
                                    // can parse it into the bean. A non-object element throws
                                    // JSONException, and the page already built is dropped in
                                    // favour of the error path.
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        AudirListBean audirListBean = gson.fromJson(jsonArray
                                                .getJSONObject(i).toString(), AudirListBean.class);
                                        audirListBeanList.add(audirListBean);
                                    }
                                }
                                iAuditListView.onSuccess(audirListBeanList);
                            } else {
                                iAuditListView.onError("数据加载失败!");
                            }
                        } catch (JSONException e) {
                            iAuditListView.onError("数据加载失败!");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                        LogUtil.e("onFailure==" + error.getMessage());
                        iAuditListView.onError("网络连接失败!");
                    }
                });
    }
}
