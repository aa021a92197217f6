/*
 * Switches the user's current community and then re-registers push targeting. switchCoummity posts
 * the token and community id. On a 200 status it shows a toast, stores the id, sets JPush's alias
 * to the user id with the community id as the only tag, and stores the community name through
 * MeDao. JPush reports the outcome to gotResult on this object, which records it as a push mark of
 * 1 or 0.
 */
package com.jalmetec.mycommunity.model;

import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.iview.IMeView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class Switchs implements TagAliasCallback {

    private static final String TAG = "sjc----------";
    private IMeView iMeView;

    public Switchs(IMeView iMeView) {
        this.iMeView = iMeView;
    }


    /**
     * communityId is read inside the callback, so it must not be reassigned in this method.
     */
    public void switchCoummity(String communityId,final String communityName) {

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",SharePreferenceUtils.getAccessToken());
            jsonObject.put("communityId", communityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),"http://203.0.113.10:8080/tc-appserver/ws/userEmployeeInfoService/changeUserCommunity", jsonObject.toString(),  new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                JSONObject mjsonObject = null;
                try {
                    mjsonObject = new JSONObject(new String(responseBody));
                    int status= (int) mjsonObject.get("status");
                    if (status == 200) {
                        Toast.makeText(MyApp.getMycontext(), "切换小区成功", Toast.LENGTH_SHORT).show();
                        // Stored only after the server accepts, so a failure leaves the previous
                        // community in place.
                        SharePreferenceUtils.setCommunityId(communityId) ;
                        // The tag set holds just the new community id.
                        Set<String> tags=new LinkedHashSet<>();
                        tags.add(communityId);
                        // Passing Switchs.this routes JPush's result to gotResult below.
                        JPushInterface.setAliasAndTags(MyApp.getMycontext(), SharePreferenceUtils.getAccessUserID(),tags, Switchs.this);

                        // The name is saved last, after the push registration has been started.
                        MeDao.setMeCurrentCommunity(communityName);
                    }
                    else
                    {
                        iMeView.erray(" 错误 ："+status);
                    }
                } catch (JSONException e) {
                    // JSON errors are only printed, and the view is not told.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                iMeView.erray(" 错误 ："+statusCode);
            }
        });
    }


    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        // A code of 0 stores mark 1; any other code stores 0.
        if(code!=0)
        {
            Log.i(TAG, "Failed with errorCode--"+code);
            SharePreferenceUtils.setPush_mark(0);
        }
        else
        {
            Log.i(TAG, "Set tag and alias success: ");
            SharePreferenceUtils.setPush_mark(1);
        }
    }
}
