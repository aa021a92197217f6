/*
 * Fetches the detail record of one building from the server and hands it to a view, either as a
 * HouseInfo or as a failure message. requestHouseDetailInfo wraps the building id in a JSON body
 * and posts it through TCHttpUtil. The callback then branches on the reply's returnCode: "OK"
 * sends the reply's "obj" object, mapped by Gson into HouseInfo, to showHouseInfo. Any other code,
 * a missing field or a transport failure ends in showResult with the same localized fail text.
 */
package com.jalmetec.mycommunity.model.InforMgr;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.HouseInfo;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseDetailInfoView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseDetailInfoModle {
    /**
     * Receives every outcome of a request; it is set once by the constructor.
     */
    IHouseDetailInfoView iHouseDetailInfoView;
    public HouseDetailInfoModle(IHouseDetailInfoView iHouseDetailInfoView) {
        this.iHouseDetailInfoView = iHouseDetailInfoView;
    }
    public void requestHouseDetailInfo(String buildingId){
        //参数
        JSONObject jsonObject = new JSONObject();
        try {
            // Android's JSONObject.put removes the key when the value is null, so a null
            // buildingId sends an empty body.
            jsonObject.put("buildingId", buildingId);
            Log.v("devlog", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.10:8081/tcGroupClient/v1/buildingUserService/queryBuildingDetailInfo";
        TCHttpUtil.httpPostJsonStringjson(MyApp.getMycontext(), url, jsonObject,new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    Log.i("devlog", response.toString());
                    // getString throws JSONException when returnCode is absent, which lands in the
                    // catch below and shows the fail text.
                    String returnCode = response.getString("returnCode");
                    // The comparison is case-sensitive: only exactly "OK" counts as success, so
                    // "ok" takes the else branch.
                    if(TextUtils.equals("OK",returnCode)) {
                        // Throws when "obj" is missing or is not an object, also routed to the
                        // catch block.
                        JSONObject object = response.getJSONObject("obj");
                        Gson gson = new Gson();

                        HouseInfo houseInfo = gson.fromJson(object.toString(), HouseInfo.class);
                        String s=String.valueOf(houseInfo.getAttachments());
                        Log.i("infomodle", s);
                        iHouseDetailInfoView.showHouseInfo(gson.fromJson(object.toString(), HouseInfo.class));
                    } else {
                        iHouseDetailInfoView.showResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_get_house_info_fail));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    iHouseDetailInfoView.showResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_get_house_info_fail));
                }
            }

            @Override
            public void onFailure(int statusCode, String message) {
                // Status code and message are dropped here, so the user sees the same text as for
                // an unrecognized returnCode.
                iHouseDetailInfoView.showResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_get_house_info_fail));
            }
        });
    }

}
