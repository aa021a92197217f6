/*
 * Fetches the goods attached to one order and hands them to an IOrderDetailGoodsListView as a
 * single bean. requestData posts the order number with this object as handler. On an "OK"
 * returnCode, onSuccess maps the whole "obj" object onto OrderDetailGoodsListBean with Gson.
 * Otherwise it calls onGoodsListError, whose message depends on whether the reply could be read at
 * all. onFailure reports network errors through the same callback.
 */
package com.jalmetec.mycommunity.model.dryclean;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.bean.OrderDetailGoodsListBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.dryclean.IOrderDetailGoodsListView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailGoodsListModel extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG = "sjc--------";

    private IOrderDetailGoodsListView goodsListView;

    public OrderDetailGoodsListModel(IOrderDetailGoodsListView goodsListView) {
        this.goodsListView = goodsListView;
    }

    public void requestData(String orderNo){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderNo",orderNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/dryCleanServer/getcleanOrderGood", jsonObject.toString(), this);
    }


    @Override
    public void onSuccess(int statusCode, byte[] headers) {
        // A new Gson per reply, so nothing is kept between requests.
        Gson gson = new Gson();
        try {
            JSONObject jsonObject = new JSONObject(new String(headers));
            Log.i(TAG, "onSuccess: 订单详情下的商品列表--" + jsonObject.toString());
            String state = jsonObject.getString("returnCode");
            if (TextUtils.equals("OK",state)) {
                // Unlike the list models, "obj" must be an object here. An array or a missing key
                // makes getJSONObject throw, and the catch reports the load error.
                OrderDetailGoodsListBean listBean = gson.fromJson(jsonObject.getJSONObject("obj").toString(),OrderDetailGoodsListBean.class);
                goodsListView.onGoodsListSuccess(listBean);
            }else {
                goodsListView.onGoodsListError("取消失败!");
            }
        } catch (JSONException e) {
            goodsListView.onGoodsListError("数据加载错误!");
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] headers, Throwable throwable) {
        Log.i(TAG, "onFailure:订单详情下的商品列表 ---" + throwable.getMessage());
        goodsListView.onGoodsListError("当前网络不稳定...");
    }
}
