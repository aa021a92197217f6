/*
 * Loads the communities the signed-in user can switch between. OpenRequest posts the access token
 * alone, and OpenReturn adds a deptProjectId; both go to the same service and end in the same
 * onSuccess. That callback saves the first community's id as the current one, maps each element
 * into a SwitchMeOrder and hands the list to the view's ShowSwitchMe.
 */
package com.jalmetec.mycommunity.model;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.SwitchMeOrder;
import com.jalmetec.mycommunity.iview.IMeView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SwitchMe extends TCHttpUtil.TCHttpResponseHandler {

    private static final String TAG = "SwitchMe";

    private IMeView iMeView ;


    public SwitchMe(IMeView iMeView) {
        this.iMeView = iMeView ;

    }
    /**
     *连接
     */
    public void OpenRequest(){


        //上传参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",SharePreferenceUtils.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/userEmployeeInfoService/selectcommunityByToken",jsonObject.toString(), this);
    }

    /**
     * 返回
     */
    public void OpenReturn(String cityId)
    {

        //上传参数
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",SharePreferenceUtils.getAccessToken());
            // Same endpoint as OpenRequest; this extra key is the only difference.
            jsonObject.put("deptProjectId",cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/userEmployeeInfoService/selectcommunityByToken", jsonObject.toString(), this);

    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            // The body's status decides the branch; any value other than 200 goes to erray with
            // its number.
            int status= (int) jsonObject.get("status");
            Log.i("SwitchMe---",jsonObject.toString()+"成功！");
            if (status == 200) {
                // Raw list that holds the parsed SwitchMeOrder objects.
                ArrayList list = new ArrayList();
                JSONObject jsonObject1 = new JSONObject(new String(responseBody));
                JSONArray jsonData = jsonObject1.getJSONArray("data");
                //创建gosn
                Gson gson =new Gson();

                Log.i(TAG,"File"+jsonData.toString());
                // Only a non-empty array stores a community id; an empty one leaves the stored id
                // as it was and shows an empty list.
                if (jsonData.length() > 0) {
                    JSONObject jsonObject2 = (JSONObject) jsonData.get(0);
                    // Every load overwrites the stored community id with the first entry, whatever
                    // was chosen before.
                    SharePreferenceUtils.setCommunityId((String) jsonObject2.get("communityId"));
                }

                for (int i = 0; i < jsonData.length(); i++)
                {

                    // Each element's text is mapped by Gson onto SwitchMeOrder, in server order.
                    String file =jsonData.getString(i);

                    //转化数据为id和name
                    SwitchMeOrder productNameRecords =gson.fromJson(file,SwitchMeOrder.class);
                    list.add(productNameRecords);

                }

                iMeView.ShowSwitchMe(list);

            } else {
                iMeView.erray(" 错误 ："+status);
            }

        } catch (JSONException e) {
            // JSON errors are only printed, and the view is not told.
            e.printStackTrace();
        }
    }
    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        Log.i(TAG,statusCode+"失败！");
        // The failure body is parsed only for logging; a null or non-JSON body is caught by the
        // broad catch.
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            Log.i("sjadhsa",jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
