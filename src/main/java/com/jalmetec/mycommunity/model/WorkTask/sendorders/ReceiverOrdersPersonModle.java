package com.jalmetec.mycommunity.model.WorkTask.sendorders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.bean.ReceiverOrdersPersonBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.IReceiverOrdersPersonView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询接单人员（按姓名搜索本小区员工）
 */
public class ReceiverOrdersPersonModle {

    private IReceiverOrdersPersonView iReceiverOrdersPersonView;

    public ReceiverOrdersPersonModle(IReceiverOrdersPersonView iReceiverOrdersPersonView) {
        this.iReceiverOrdersPersonView = iReceiverOrdersPersonView;
    }

    public void requestData(String searchContent) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", SharePreferenceUtils.getAccessUserID());
            obj.put("communityId", SharePreferenceUtils.getCommunityId());
            obj.put("searchContent", searchContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), ServerUrlUtils.REQUEST_SEND_ORDERS_PERSON, obj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] binaryData) {
                try {
                    JSONObject json = new JSONObject(new String(binaryData));
                    if (TextUtils.equals("OK", json.optString("returnCode"))) {
                        List<ReceiverOrdersPersonBean> list = new Gson().fromJson(json.getJSONArray("obj").toString(),
                                new TypeToken<List<ReceiverOrdersPersonBean>>() {}.getType());
                        iReceiverOrdersPersonView.onReceiverOrdersPersonSuccess(list);
                    } else {
                        iReceiverOrdersPersonView.onReceiverOrdersPersonError(json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    iReceiverOrdersPersonView.onReceiverOrdersPersonError("获取接单人员失败");
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] binaryData, Throwable error) {
                iReceiverOrdersPersonView.onReceiverOrdersPersonError("获取接单人员失败");
            }
        });
    }
}
