/*
 * Sends a building's edited sale, lease and decoration status and its images to the server.
 * requestModifyHouseInfo serializes a HouseInfoModify with Gson and re-parses the text into a
 * JSONObject for the token post helper. Any onSuccess call reports modifyHouseInfoSuccess without
 * reading the reply. onFailure shows a fixed fail text. If the Gson output cannot be parsed, no
 * request is sent and the view hears nothing.
 */
package com.jalmetec.mycommunity.model.InforMgr;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.AttachImage;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseInfoModifyView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseInfoModifyModle {
    private IHouseInfoModifyView iHouseInfoModifyView;
    public HouseInfoModifyModle(IHouseInfoModifyView iHouseInfoModifyView) {
        this.iHouseInfoModifyView = iHouseInfoModifyView;
    }
    public void requestModifyHouseInfo(HouseInfoModifyModle.HouseInfoModify houseInfoModify){
        String url = "http://203.0.113.10:8080/tc-appserver/ws/buildingUserService/updateBuildingInfo";
        try {
            Gson gson = new Gson();
            // Gson leaves out null fields by default, so a status left unset is absent from the
            // body rather than sent as null.
            String json = gson.toJson(houseInfoModify);
            Log.i("update",json);
            // The post helper takes a JSONObject, so the Gson text is parsed back into one before
            // sending.
            JSONObject jsonObject = new JSONObject(json);
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),url,jsonObject,new TCHttpUtil.TCJsonArrayResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // The response body is not inspected; reaching onSuccess alone counts as a
                    // completed modification.
                    iHouseInfoModifyView.modifyHouseInfoSuccess();
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    iHouseInfoModifyView.showModifyResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_modify_house_info_fail));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Request payload. Gson uses the field names as JSON keys, so renaming a field changes what
     * the server receives.
     */
    public static class HouseInfoModify implements Serializable {
        public String buildingId;//房屋id
        public Integer saleStatus;//出售情况
        public Integer leaseStatus;//出租情况
        public Integer decorationStatus;//装修情况
        /**
         * Serialized as a JSON array of AttachImage objects, built with the same Gson field-name
         * mapping.
         */
        public List<AttachImage> images;//后台所需image传入参数
    }
}
