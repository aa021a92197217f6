/*
 * Loads the goods categories under parent id 1 and hands them to an ICreateOrderGoodsClassifyView.
 * requestData posts the fixed request with this object as handler. onSuccess then calls noData for
 * an empty "obj" array, onGoodsClassifySuccess with one bean per element for a filled one, or
 * onGoodsClassifyError when returnCode is not "OK" or parsing fails. onFailure maps transport
 * errors to that same error callback. Each reply builds its own list, so nothing carries over
 * between requests.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.CreateOrderGoodsClassifyBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.ICreateOrderGoodsClassifyView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateOrderGoodsClassifyModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc--------";

    private ICreateOrderGoodsClassifyView goodsClassifyView;

    public CreateOrderGoodsClassifyModel(ICreateOrderGoodsClassifyView goodsClassifyView) {
        this.goodsClassifyView = goodsClassifyView;
    }

    public void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // parentId is put as a number, not a string, so it is written into the JSON unquoted.
            jsonObject.put("parentId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/selectClassifyList", jsonObject.toString(), this);
    }


    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        Gson gson = new Gson();
        ArrayList<CreateOrderGoodsClassifyBean> lvClassifyBeanList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 获取商品的一级分类--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK", state)) {
                JSONArray jsonArray = jsonObject.getJSONArray("obj");
                // An empty array returns before the success callback, so the view never receives
                // an empty list from this model.
                if (jsonArray.length() == 0) {
                    goodsClassifyView.noData();
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text and mapped onto the bean by Gson.
                    // Order is kept: a three-element array gives three beans at indexes 0 to 2.
                    CreateOrderGoodsClassifyBean lvClassifyBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), CreateOrderGoodsClassifyBean.class);
                    lvClassifyBeanList.add(lvClassifyBean);
                }
                goodsClassifyView.onGoodsClassifySuccess(lvClassifyBeanList);
            } else {
                goodsClassifyView.onGoodsClassifyError("数据加载错误!");
            }
        } catch (JSONException e) {
            // A missing "obj" key or a value that is not an array also lands here, because
            // getJSONArray throws JSONException.
            goodsClassifyView.onGoodsClassifyError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:获取商品的一级分类---" + throwable.getMessage());
        goodsClassifyView.onGoodsClassifyError("当前网络不稳定...");
    }
}
