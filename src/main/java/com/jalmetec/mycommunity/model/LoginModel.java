/*
 * Drives password login. loginByPassword checks the network and inputs, then posts the credentials
 * as JSON with this object as the response handler, and onSuccess branches on the returned
 * responseCode. On the success code it stores the phone, token and user id in
 * SharePreferenceUtils, clears the current community name, then calls getPermissons. That method's
 * own callback saves the role data and moves the view to the home screen, so within this class the
 * home screen opens only after both the login and the role request succeed. The phone from the
 * last attempt and a wrong-password counter are fields shared between the request and its
 * callbacks.
 */
package com.jalmetec.mycommunity.model;

import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.iview.ILoginView;
import com.jalmetec.mycommunity.utils.PermissionsUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginModel extends TCHttpUtil.TCHttpResponseHandler{
    private static final String TAG="sjc-----------";

    /**
     * Receives every message and navigation call; it is set once in the constructor.
     */
    private ILoginView iLoginView;

    private final String LOGIN_SUCCESS = "L000";
    private final String LOGIN_ACCOUNTEMPTY = "L001";
    private final String LOGIN_PSWDEMPTY = "L002";
    private final String LOGIN_NONENTITY = "L003";
    private final String LOGIN_PSWDERROR = "L004";
    private final String LOGIN_TOKENEXPIRE = "LT001";

    /**
     * Counts wrong-password replies across login attempts on this object.
     */
    private int error_times = 0;
    /**
     * Kept here because onSuccess has no parameter for the phone but must save it.
     */
    private String phone = "";


    public LoginModel(ILoginView iLoginView) {
        this.iLoginView = iLoginView;
    }

    //执行登陆的请求
    public void loginByPassword (String phone,String pwd)
    {
        // Stored before any check, so it holds the last attempt even when validation stops the
        // request.
        this.phone=phone;
        // Checks run in order: network, phone, then password, and only the first failure is
        // reported.
        if (!MyApp.isNetWorkAvailable())
        {
            iLoginView.showLoginResult("o(>﹏<)o 没有网络了");
        }
        else {
            // Only null or empty is rejected, so whitespace-only input passes both checks.
            if (phone == null || phone.equals(""))
                iLoginView.showLoginResult("O(∩_∩)O 请输入工号");
            else {
                if (pwd != null && !pwd.equals("")) {
                    JSONObject userEntity = new JSONObject();
                    try {
                        userEntity.put("moblePhone", phone);
                        userEntity.put("pwd", pwd);
                        userEntity.put("appId", "000");
                        userEntity.put("channelID", "020");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The post is asynchronous, and the reply arrives in onSuccess or onFailure of
                    // this same object.
                    TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/userAuth/services/UserManage/doLogin/", userEntity.toString(), this);
                } else
                    iLoginView.showLoginResult("O(∩_∩)O 请输入密码");
            }
        }
    }

    //登陆返回
    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            // A missing responseCode makes get throw JSONException, which ends in the generic
            // failure message below.
            String responsecode = (String) jsonObject.get("responseCode");
            if ( responsecode.equals(LOGIN_SUCCESS)) {
                JSONObject jsonObject1 = (JSONObject) jsonObject.get("result");
                SharePreferenceUtils.setPhone(phone);
                String token = (String) jsonObject1.get("token");
                String userId = (String) jsonObject1.get("userID");

                SharePreferenceUtils.setAccessToken(token);
                SharePreferenceUtils.setAccessUserID(userId);
                MobclickAgent.onProfileSignIn(userId);

                MeDao.setMeCurrentCommunity("");
                // Navigation waits for the role request; getPermissons' callback decides whether
                // the home screen opens.
                getPermissons();
                // Reads back the user id that was just saved.
                MyApp.getMycontext().addAlias(SharePreferenceUtils.getAccessUserID(),"userid");
            } else if (responsecode.equals(LOGIN_NONENTITY)) {
                iLoginView.showLoginResult("╮(╯﹏╰）╭ 用户不存在");
            } else if (responsecode.equals(LOGIN_PSWDERROR)) {
                // Worked example: starting from 0, the first three wrong-password replies raise
                // the counter to 1, 2 and 3 and show the plain message. The fourth finds 3, resets
                // it to 0 and shows the contact message, so the cycle starts again.
                if (error_times< 3) {
                    error_times++;
                    iLoginView.showLoginResult("╮(╯﹏╰）╭ 密码错误");
                }
                else {
                    error_times=0;
                    iLoginView.showLoginResult("连续三次密码错误，请联系物业");
                }
            }
            else if(responsecode.equals(LOGIN_TOKENEXPIRE))
            {
                // The token-expired code hands control back to the view to retry; any response
                // code not matched above produces no call to the view.
                iLoginView.retryLogin();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A missing token or userID also ends here, after the phone has already been saved.
            iLoginView.showLoginResult("o(>﹏<)o 登录失败");
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        // Transport failures leave the wrong-password counter unchanged.
        iLoginView.showLoginResult("o(>﹏<)o 网络错误");
    }

    /**
     * Posts an empty JSON object with the token variant of the helper; the role data is saved
     * through PermissionsUtils before stepHomeView, so it is in place when the home screen opens.
     */
    public void getPermissons()
    {
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/roleServer/getUserRole", new JSONObject(), new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject jsonObject) {
                Log.i(TAG, "permissons onSuccess=="+jsonObject.toString());
                try {
                    // A null or missing data field shows the permission-failure message, and the
                    // user stays on the login view.
                    if (!jsonObject.isNull("data")) {
                        PermissionsUtils.savePermissions(jsonObject.getString("data"));
                        iLoginView.stepHomeView();
                    }
                    else
                    {
                        iLoginView.showLoginResult("o(>﹏<)o 权限获取失败");
                    }
                } catch (JSONException e) {
                    // A JSON error here is only printed, and the view gets neither navigation nor
                    // a message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorResponse) {
                Log.i(TAG, "permissons onFailure=="+statusCode);
                Log.i(TAG, "permissons onFailure=="+errorResponse);
                iLoginView.showLoginResult("o(>﹏<)o 权限获取失败");
            }
        });
    }

}
