/*
 * Changes the password. OpenRequest builds the request body, checks the inputs locally and posts
 * only if every check passes. onSuccess shows the server's responseText and logs the user out when
 * the code is cp000. Every message reaches the view through showRelues.
 */
package com.jalmetec.mycommunity.model;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.IUpdpwdView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdpwdModle extends TCHttpUtil.TCHttpResponseHandler {


    private final static String TAG = "UpdpwdModle";
    private IUpdpwdView iUpdpwdView;

    public UpdpwdModle(IUpdpwdView iUpdpwdView) {
        this.iUpdpwdView = iUpdpwdView;
    }

    //连接修改密码
    public void OpenRequest(String workNum, String password, String newPassword, String confirmNewPassword, String smsCode) {

        // The body is built before validation and is simply dropped when a check fails.
        JSONObject parmJson = new JSONObject();
        try {
            parmJson.put("moblePhone", workNum);
            parmJson.put("pwd", password);
            parmJson.put("newPassword", newPassword);
            parmJson.put("confirmPassword", confirmNewPassword);
            parmJson.put("smcode",smsCode);
            parmJson.put("appId", "000");
            parmJson.put("channelID", "020");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(MyApp.getMycontext());
        String username  = sharedPreferences.getString("meOrder_password", "");

        // Checks run in order: account, empty new or confirm password, mismatch, then length; only
        // the first failure produces a message.
        if(workNum==null || "".equals(workNum)) {
            iUpdpwdView.showRelues("没有登录");
        }

        else
        {

            // Only empty strings are caught here.
            if ("".equals(confirmNewPassword) || "".equals(newPassword)) {
                iUpdpwdView.showRelues("新密码不能为空");
            }
            else if(!newPassword.equals(confirmNewPassword))
            {
                iUpdpwdView.showRelues("两次新密码输入不一致");
            }
            else
            {
                // Example: "abc12" has length 5 and is rejected, while "abc123" passes and is
                // posted. The old password and smsCode are not checked locally.
                if( newPassword.length() < 6)
                {
                    iUpdpwdView.showRelues("密码不能小于六位");
                }
                else
                {
                    // This object handles the reply.
                    TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/userAuth/services/UserManage/doUpdatePassword/",parmJson.toString(), this);
                }
            }
        }
    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject=new JSONObject(new String(responseBody));
            Log.i(TAG,jsonObject.toString());
            String response=(String)jsonObject.get("responseCode");
            // The server's text is shown whatever the code, before the logout check.
            iUpdpwdView.showRelues((String)jsonObject.get("responseText"));
            // The logout follows the message only on this code; every other code leaves the user
            // signed in.
            if(response.equals("cp000")) {
                iUpdpwdView.logout();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A reply that cannot be parsed shows the generic failure message.
            iUpdpwdView.showRelues("修改密码失败");
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {

        Log.i(TAG,"statuscode :"+statusCode+"!!");
        // Transport failures show the same generic message; the status is only logged.
        iUpdpwdView.showRelues("修改密码失败");
    }
}
