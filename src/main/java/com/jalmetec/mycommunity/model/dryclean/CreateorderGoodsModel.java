/*
 * Fetches the goods in one category for the current community and delivers them to an
 * ICreateorderGoodsView. requestData combines the caller's classifyId with the community id from
 * SharePreferenceUtils, logs the body and posts it with this object as handler. onSuccess answers
 * with noGoodsData for an empty "obj" array and with onCreateorderGoodsSuccess for a filled one. A
 * non-"OK" returnCode or a parse failure goes to onCreateorderGoodsError, and so does a network
 * error through onFailure.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.CreateorderGoodsBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.ICreateorderGoodsView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类下的商品
 */

public class CreateorderGoodsModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc--------";
    /**
     * Set once in the constructor and used by both callbacks to report every outcome.
     */
    private ICreateorderGoodsView iCreateorderGoodsView;

    public CreateorderGoodsModel(ICreateorderGoodsView iCreateorderGoodsView) {
        this.iCreateorderGoodsView = iCreateorderGoodsView;
    }

    public void requestData(String classifyId){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("classifyId",classifyId);
            // The community id is read at request time, so a change of community shows up on the
            // next call without recreating this model.
            jsonObject.put("communityId",SharePreferenceUtils.getCommunityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestData: 分类下的商品--" + jsonObject.toString());
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/selectClassifyGoods", jsonObject.toString(), this);
    }


    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        // Built fresh for each reply, so the list handed to the view belongs to that reply alone.
        ArrayList<CreateorderGoodsBean> goodsBeanArrayList = new ArrayList<>();
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess:分类下的商品--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK",state)) {
                JSONArray jsonArray = jsonObject.getJSONArray("obj");
                // The success path only ever hands over a non-empty list, because an empty array
                // stops here.
                if (jsonArray.length() == 0) {
                    iCreateorderGoodsView.noGoodsData();
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    CreateorderGoodsBean goodsBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), CreateorderGoodsBean.class);
                    goodsBeanArrayList.add(goodsBean);
                }
                iCreateorderGoodsView.onCreateorderGoodsSuccess(goodsBeanArrayList);
            } else {
                iCreateorderGoodsView.onCreateorderGoodsError("数据加载错误!");
            }
        } catch (JSONException e) {
            // Reached when the body is not JSON or returnCode or "obj" is missing. The view shows
            // the same text as for a non-"OK" reply.
            iCreateorderGoodsView.onCreateorderGoodsError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:分类下的商品 ---" + throwable.getMessage());
        iCreateorderGoodsView.onCreateorderGoodsError("当前网络不稳定...");
    }
}
