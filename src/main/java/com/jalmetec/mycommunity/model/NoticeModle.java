/*
 * Loads the notice list. OpenRequest posts the access token, and onSuccess parses each element of
 * the data array into a NoticeOrders with Gson and passes the list to the view. When the request
 * fails or the status is not 200, the only action is logging.
 */
package com.jalmetec.mycommunity.model;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.NoticeOrders;
import com.jalmetec.mycommunity.iview.INoticeView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeModle extends TCHttpUtil.TCHttpResponseHandler {
    private static final String TAG ="NoticeModle" ;
    private INoticeView iNoticeView ;

    /**
     * One list per instance, cleared and refilled on each successful reply. The view receives this
     * same instance every time, so its contents change under the view on the next load.
     */
    private List<NoticeOrders> orderDatas ;

    public NoticeModle(INoticeView iNoticeView) {
        this.iNoticeView = iNoticeView ;
        // At construction the field has no value yet, so this always takes the else branch and
        // creates a new list.
        if (orderDatas != null)
            orderDatas.clear() ;
        else
            orderDatas = new ArrayList<>() ;
    }

    /**
     *连接
     */
    public void OpenRequest(){

        //上传的参数
        JSONObject parmJson = new JSONObject();
        try {
            parmJson.put("token", SharePreferenceUtils.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG,"请求连接");
        // This object handles the reply.
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/noticeBillService/selectByToken", parmJson.toString(), this);
    }
    /**
     * 返回
     */
    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            Log.i(TAG,"通知公告："+jsonObject.toString());
            // The body's status, not the HTTP code, decides whether the list is rebuilt.
            int status= (int) jsonObject.get("status");
            if (status == 200)
            {
                //返回对象构造Json Array
                if (orderDatas != null)
                    orderDatas.clear() ;
                else
                    orderDatas = new ArrayList<>() ;

                // getJSONArray throws if data is missing or not an array; the exception is only
                // printed and the view is not called.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int fileCount = jsonArray.length();

               //创建gosn
                Gson gson =new Gson();

                // Example: a data array of three notices yields three entries in the same order,
                // so orderDatas.get(i) is always the one just added.
                for (int i=0;i<jsonArray.length();i++)
                {

                    Log.i(TAG,jsonArray.get(i).toString());
                    // 构造gson
                    String file =jsonArray.getString(i);
                    // Each element is read as text and mapped by field name onto NoticeOrders.
                    NoticeOrders order =gson.fromJson(file,NoticeOrders.class);
                    orderDatas.add(order);
                    Log.i(TAG,"~~~~~~"+statusCode+orderDatas.get(i).getCreateTime());
                }
                iNoticeView.showReturn(orderDatas);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        // Failures are only logged, and the view gets nothing.
        Log.i(TAG,statusCode+"错误！");
    }

}
