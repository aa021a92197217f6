/*
 * Backs the parcel check-out screen: requestCourierInfo searches for a parcel by keyword and
 * outWarehouse sends a check-out request for a record id. Both post a JSON body and report through
 * the OutCourierServiceView passed to the constructor, using anonymous response handlers.
 */
package com.jalmetec.mycommunity.model.courier;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.CourierInfoBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.courier.OutCourierServiceView;
import com.jalmetec.mycommunity.model.BaseModel;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OutCourierServiceModel extends BaseModel {

    private OutCourierServiceView view;

    public OutCourierServiceModel(OutCourierServiceView view) {
        this.view = view;
    }

    public void requestCourierInfo(String keyword) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The search text goes out under the key content, and the reply carries one record
            // rather than a list.
            jsonObject.put("content", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/express/search",
                jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        // optJSONObject returns null instead of throwing when data is missing,
                        // null or not an object, and that case is reported as no data.
                        JSONObject jb = response.optJSONObject("data");
                        if (jb==null){
                            view.showFailResult("暂无数据！");
                            return;
                        }
                        Gson gson = new Gson();
                        CourierInfoBean courierInfoBean = gson.fromJson(jb.toString(), CourierInfoBean.class);
                        view.getCourierInfo(courierInfoBean);
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        // Same rule as the check-in requests: msg is shown only for a non-200
                        // status with a message present, otherwise a generic network-failure text.
                        if (statusCode != 200 && msg != null) {

                            view.showFailResult(msg);
                        } else {
                            view.showFailResult("网络连接失败");
                        }

                    }
                });
    }
    /**
     * Takes the numeric record id, sent as the only key of the body.
     */
    public void outWarehouse(int id) {
        JSONObject jsonObject  = new JSONObject();
        try {
            jsonObject.put("id",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/express/out",
                jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        Log.i("dsa","出库成功");
                        view.showSuccessResult(MyApp.getMycontext().getResources()
                                .getString(R.string.out_warehouse_success));
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        Log.i("zzj-------------", "msg: " + msg);

                        // Only status 201 counts as a check-out error, and its server message is
                        // not shown; every other code gets the network-interruption dialog.
                        if (statusCode == 201) {
                            //出库异常
                            view.showFailResultDilog(" 出库异常", "系统检测到出库异常，请重试");
                        }else {
                            //网络中断
                            view.showFailResultDilog("网络中断", "系统检测到网络故障，请重新提交信息");
                        }


                    }
                });
    }

}
