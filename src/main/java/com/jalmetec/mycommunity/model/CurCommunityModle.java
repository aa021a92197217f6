/*
 * Fetches the user's current community from the server, saves its id and name locally, and
 * registers that id as a JPush tag, with the user's access id as the alias. JPush reports back
 * through gotResult, which stores push_mark as 1 on success and 0 on failure. The request handler
 * registers only while push_mark is not 1, so later requests retry registration until it succeeds
 * once.
 */
package com.jalmetec.mycommunity.model;

import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.iview.ICurCommunityView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CurCommunityModle implements TagAliasCallback{

    private final static String TAG = "sjc-------------";
    ICurCommunityView iCurCommunityView;

    public CurCommunityModle(ICurCommunityView iCurCommunityView) {
        this.iCurCommunityView = iCurCommunityView;
    }
    public void requesstCurCommunity(){
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/communityService/currentCommunity", new JSONObject(), new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // The status is compared as the string "200". Any other status is only logged,
                    // and the view is not refreshed.
                    if(TextUtils.equals(response.getString("status"),"200")){
                        JSONObject data=response.getJSONObject("data");
                        String communityId=data.getString("communityId");
                        SharePreferenceUtils.setCommunityId(communityId);
                        MeDao.setMeCurrentCommunity(data.getString("communityName"));
                        //极光推送设备别名
                        Set<String> set = new LinkedHashSet<String>();
                        set.add(communityId);
                        int push_mark=SharePreferenceUtils.getPush_mark();
                        Log.i(TAG, "onSuccess: push_mark=="+push_mark);
                        if (push_mark!=1)
                            JPushInterface.setAliasAndTags(MyApp.getMycontext(), SharePreferenceUtils.getAccessUserID(), set, CurCommunityModle.this);
                        // The view is refreshed only after the id and name are saved, so it reads
                        // the new values.
                        iCurCommunityView.refreshCurCommutity();
                    }else{
                        Log.d(TAG, "onSuccess: 获取当前小区信息失败(数据)");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "onSuccess: 获取当前小区信息失败(解析)");
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                Log.d(TAG, "onSuccess: 获取当前小区信息失败(网络)");
            }
        });
    }

    @Override
    public void gotResult(int i, String s, Set<String> set) {
        // i is the JPush result code, and 0 means success. The stored mark decides whether the
        // next request registers again.
        if (i != 0) {
            Log.i(TAG,"Failed with errorCode--" + i );
            SharePreferenceUtils.setPush_mark(0);
        } else {
            Log.i(TAG,"Set tag and alias success: ");
            SharePreferenceUtils.setPush_mark(1);
        }
    }
}
