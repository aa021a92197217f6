/*
 * Reports a login event to a separate log service. upLog posts the stored user and community ids,
 * the current time, and source and device fields; the reply is only written to the log.
 */
package com.jalmetec.mycommunity.model;

import android.os.Build;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.attendance.SearchViewActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UploginLogModel extends TCHttpUtil.TCHttpResponseHandler {

    /**
     * The log tag uses SearchViewActivity's simple name.
     */
    private static final String TAG = SearchViewActivity.class.getSimpleName();

    //上传登录日志
    public void upLog()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId",SharePreferenceUtils.getAccessUserID());
            // The community id comes from SharePreferenceUtils, which SwitchMe and Switchs write.
            jsonObject.put("communityId",SharePreferenceUtils.getCommunityId());
            // Milliseconds since the epoch.
            jsonObject.put("loginTime",System. currentTimeMillis());
            // systemSource is sent as the string "1", while device below is the number 1.
            jsonObject.put("systemSource", "1");
            jsonObject.put("device",1);
            // Brand, model and OS release are joined by single spaces.
            jsonObject.put("deviceType", Build.BRAND+ " " +Build.MODEL+ " " +Build.VERSION.RELEASE);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/UserLoginInfoCtroller/addUserLoginInfo",jsonObject.toString(),this);


    }


    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {

        try {
            JSONObject jsonObject=new JSONObject(new String(responseBody));
            // The success line is logged before returnCode is checked, so a reply that is not OK
            // logs both the success and the failure lines.
            Log.i(TAG,"登录日志上传成功");
            // A missing returnCode throws, and the exception is only printed.
            if(jsonObject.getString("returnCode").equals("OK") )
                Log.i(TAG,"登录日志上传成功");
            else
                Log.i(TAG,"登录日志上传失败");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        // Failures are only logged; nothing is retried.
        Log.i(TAG,"登录日志上传失败，error: "+error.toString());
    }
}
