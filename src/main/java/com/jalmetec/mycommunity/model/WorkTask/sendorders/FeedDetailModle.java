package com.jalmetec.mycommunity.model.WorkTask.sendorders;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.bean.EvaluateVoBean;
import com.jalmetec.mycommunity.bean.FeedDetailBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.IFeedDetailView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 已完成工单的反馈详情及评价列表
 */
public class FeedDetailModle {

    private IFeedDetailView iFeedDetailView;

    public FeedDetailModle(IFeedDetailView iFeedDetailView) {
        this.iFeedDetailView = iFeedDetailView;
    }

    public void requestData(int id) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", SharePreferenceUtils.getAccessUserID());
            obj.put("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), ServerUrlUtils.REQUEST_SEND_ORDERS_FEEDDETAIL, obj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] binaryData) {
                try {
                    JSONObject json = new JSONObject(new String(binaryData));
                    if (TextUtils.equals("OK", json.optString("returnCode"))) {
                        JSONObject detail = json.getJSONObject("obj");
                        Gson gson = new Gson();
                        JSONArray evaluates = detail.optJSONArray("evaluateVoList");
                        List<EvaluateVoBean> list = evaluates == null ? new ArrayList<EvaluateVoBean>()
                                : gson.<List<EvaluateVoBean>>fromJson(evaluates.toString(), new TypeToken<List<EvaluateVoBean>>() {}.getType());
                        iFeedDetailView.onFeedDetailSuccess(gson.fromJson(detail.toString(), FeedDetailBean.class), list);
                    } else {
                        iFeedDetailView.onFeedDetailError(json.optString("errMessage"));
                    }
                } catch (JSONException e) {
                    iFeedDetailView.onFeedDetailError("获取反馈详情失败");
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] binaryData, Throwable error) {
                iFeedDetailView.onFeedDetailError("获取反馈详情失败");
            }
        });
    }
}
