/*
 * Backs the parcel check-in screen: it loads the courier company list, looks up receiver details
 * by phone number, and sends a check-in record for a parcel. Each public method builds a JSON
 * body, posts it, and passes an anonymous handler that reports to the InCourierServiceView given
 * to the constructor. Replies are mapped with Gson into beans before reaching the view, and
 * failures become view messages or dialogs. The three requests share no state and can be made in
 * any order.
 */
package com.jalmetec.mycommunity.model.courier;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.CourierCompanyBean;
import com.jalmetec.mycommunity.bean.RecevierNameAndAddressBean;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.courier.InCourierServiceView;
import com.jalmetec.mycommunity.model.BaseModel;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InCourierServiceModel extends BaseModel {

    private InCourierServiceView view;

    public InCourierServiceModel(InCourierServiceView view) {
        this.view = view;
    }

    /**
     * 请求快递公司列表
     */
    public void requestCourierCompanyList() {
        // The company list takes no filters, so the body is an empty JSON object.
        JSONObject jsonObject = new JSONObject();
        LogUtil.i("jsonObject==" + jsonObject.toString());
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/express/company/list",
                jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        JSONArray jsonArray = null;
                        try {
                            Log.i("zzj-------------", "jsonObject: " + response.toString());
                            // getJSONArray throws when data is absent or not an array, which jumps
                            // to the catch and shows the load-failure message instead of a list.
                            jsonArray = response.getJSONArray("data");
                            List<CourierCompanyBean> dataList = new ArrayList<>();
                            if (jsonArray != null) {

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Gson gson = new Gson();
                                    // getString yields each element's JSON text for Gson; an empty
                                    // array gives an empty list, which is still passed to the
                                    // view.
                                    CourierCompanyBean courierCompanyBean = gson.fromJson(jsonArray.getString(i), CourierCompanyBean.class);
                                    dataList.add(courierCompanyBean);
                                }
                            }
                            view.getCourierCompanyList(dataList);
                        } catch (JSONException e) {
                            view.showFailResult("数据加载失败!");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        // A server message is shown only for a non-200 status with msg present;
                        // status 500 with a message shows it, while a null msg or status 200 gets
                        // the generic network-failure text.
                        if (statusCode != 200 && msg != null) {

                            view.showFailResult(msg);
                        } else {
                            view.showFailResult("网络连接失败");
                        }

                    }
                });
    }

    /**
     * Fetches receiver details for a phone number; the reply's data must be a single JSON object,
     * not an array.
     */
    public void requestReceiverName(String phone) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        LogUtil.i("jsonObject==" + jsonObject.toString());
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/express/addressInfoList",
                jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {
                        try {
                            // getJSONObject throws if data is missing or not an object; that case
                            // is only logged, so the view gets no callback.
                            JSONObject vallue = response.getJSONObject("data");
                            RecevierNameAndAddressBean recevierNameAndAddressBean = gson.fromJson(vallue.toString(), RecevierNameAndAddressBean.class);
                            view.getReceiverName(recevierNameAndAddressBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        if (statusCode != 200 && msg != null) {

                            view.showFailResult(msg);
                        } else {
                            view.showFailResult("网络连接失败");
                        }

                    }
                });
    }

    /**
     * trackingNumber goes out as wayBillNo and id as expressId, alongside the receiver's name,
     * phone and address.
     */
    public void inWarehouse(String trackingNumber, int id, String name, String phone, String address) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("wayBillNo", trackingNumber);
            jsonObject.put("expressId", id);
            jsonObject.put("receiveName", name);
            jsonObject.put("receiveMobile", phone);
            jsonObject.put("receiveAddress", address);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/express/in",
                jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, JSONObject response) {

                        // The reply body is ignored; success is reported with the in-warehouse
                        // string resource.
                        view.showSuccessResult(MyApp.getMycontext().getResources()
                                .getString(R.string.in_warehouse_success));
                    }

                    @Override
                    public void onFailure(int statusCode, String msg) {
                        Log.i("zzj-------------", "msg: " + msg);
                        // Status 333 marks a duplicate entry and 201 a check-in error; every other
                        // code shows the network-interruption dialog.
                        if (statusCode == 333) {
                            //入库重复
                            view.showFailResultDilog("入库重复", "系统检测到重复录入，请检查录入信息");
                        } else if (statusCode == 201) {
                            //入库异常
                            if (msg != null && !"".equals(msg.trim())) {
                                // The server text is shown trimmed when it has a non-space
                                // character; a 201 with msg of only spaces trims to empty and gets
                                // the default retry text.
                                view.showFailResultDilog("入库异常", msg.trim());
                            } else {
                                view.showFailResultDilog("入库异常", " 系统检测到入库异常，请重试");
                            }
                        }else {
                            //网络中断
                            view.showFailResultDilog("网络中断", "  系统检测到网络故障，请重新提交信息");
                        }


                    }
                });
    }
}
