/*
 * Looks up a house user by mobile phone number and delivers the result to a view as a HouseUser.
 * OpenRequest posts {"mobilePhone": ...} through the token variant of the post helper. On success,
 * the reply's "data" object is mapped by Gson into HouseUser and passed to showHouseUser. Unlike
 * the building detail lookup, no returnCode is checked: success depends only on the helper calling
 * onSuccess and on "data" being present.
 */
package com.jalmetec.mycommunity.model.InforMgr;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.HouseUser;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseGetUserInfoByMobilePhone;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseGetUserInfoByMobilePhone {
    /**
     * Callback target for the lookup result; it is set only in the constructor.
     */
    IHouseGetUserInfoByMobilePhone iHouseGetUserInfoByMobilePhone;
    public HouseGetUserInfoByMobilePhone(IHouseGetUserInfoByMobilePhone iHouseGetUserInfoByMobilePhone) {
        this.iHouseGetUserInfoByMobilePhone = iHouseGetUserInfoByMobilePhone;
    }
    public void OpenRequest(String phoneNum){
        JSONObject data = new JSONObject();
        try {
            // A null phoneNum removes the key, so the server receives an empty object.
            data.put("mobilePhone",phoneNum);
            Log.i("devlog", "~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~" + data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "http://203.0.113.10:8080/tc-appserver/ws/buildingUserService/getUserInfoByMobilePhone";
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),url,data,new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    Log.i("devlog","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+response.toString());
                    // If "data" is missing or not an object, the exception is only printed and the
                    // view receives no callback at all.
                    JSONObject object = response.getJSONObject("data");
                    Gson gson = new Gson();
                    Log.i("infomodle", gson.fromJson(object.toString(), HouseUser.class).toString());
                    // The view gets a HouseUser parsed from the same "data" text that was logged
                    // above.
                    iHouseGetUserInfoByMobilePhone.showHouseUser(gson.fromJson(object.toString(), HouseUser.class));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, String message) {
                Log.i("devlog","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+statusCode+message);
                // Only transport failures reach here; the status code and message go to the log,
                // not to the user.
                iHouseGetUserInfoByMobilePhone.showResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_get_user_fail));
            }
        });
    }
}
