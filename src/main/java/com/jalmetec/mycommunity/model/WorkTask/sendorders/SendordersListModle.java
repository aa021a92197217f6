package com.jalmetec.mycommunity.model.WorkTask.sendorders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.ISendordersListView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派单列表：0 未派单，1 已派单，2 已完成
 */
public class SendordersListModle {

    private ISendordersListView iSendordersListView;

    public SendordersListModle(ISendordersListView iSendordersListView) {
        this.iSendordersListView = iSendordersListView;
    }

    public void requestData(int fragmenttag, int page, int pageSize) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", SharePreferenceUtils.getAccessUserID());
            obj.put("communityId", SharePreferenceUtils.getCommunityId());
            obj.put("page", page);
            obj.put("rows", pageSize);
            obj.put("type", fragmenttag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = fragmenttag == 0 ? ServerUrlUtils.REQUEST_SEND_ORDERS_NOSEND : ServerUrlUtils.REQUEST_SEND_ORDERS_ALREADYSEND;
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, obj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] binaryData) {
                try {
                    JSONObject json = new JSONObject(new String(binaryData));
                    if (TextUtils.equals("OK", json.optString("returnCode"))) {
                        List<SendOrdersBean> list = new Gson().fromJson(json.getJSONObject("obj").getJSONArray("list").toString(),
                                new TypeToken<List<SendOrdersBean>>() {}.getType());
                        iSendordersListView.onSendordersListSuccess(list);
                    } else {
                        iSendordersListView.onSendordersListError(json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    iSendordersListView.onSendordersListError("获取工单列表失败");
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] binaryData, Throwable error) {
                iSendordersListView.onSendordersListError("获取工单列表失败");
            }
        });
    }
}
