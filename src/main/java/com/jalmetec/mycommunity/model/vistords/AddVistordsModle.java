/*
 * Registers a visitor with the app server and reports the result to an IAddVistordsView.
 * OpenRequest serializes the AddVistordsOrders entity with Gson and posts it with this object as
 * the handler. The reply's numeric status field decides the outcome: 200 calls PostRequst. Any
 * other status, or a failed request, calls RequestReturn with an error text.
 */
package com.jalmetec.mycommunity.model.vistords;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.AddVistordsOrders;
import com.jalmetec.mycommunity.iview.vistords.IAddVistordsView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddVistordsModle extends TCHttpUtil.TCHttpResponseHandler {

    private static final String TAG ="AddVistordsModle";
    private IAddVistordsView iSelVistords;
    private AddVistordsOrders selVistordsOrders;

    public AddVistordsModle(IAddVistordsView iSelVistords){
        this.iSelVistords = iSelVistords;
    }

    public void OpenRequest(AddVistordsOrders addVistordsOrders){
        Gson gson = new Gson();
        String postStr = gson.toJson(addVistordsOrders);//对象toJson 转成 json 字符串

        JSONObject obj = null;
        try {
            obj = new JSONObject(postStr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "{{{{{{{{{{{{{{{"+obj.toString()+"{{{{{{{{{{{{{{{");
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(),
                "http://203.0.113.1:8080/tc-appserver/ws/userVisitInfoService/insertVisitor",obj.toString(),this);

    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject obj = new JSONObject(new String(responseBody));
            int status = (int)obj.get("status");
            // This is the JSON body's own status, separate from the HTTP statusCode. For status
            // 404 with msg "x", the view gets " 错误 ：404x".
            if(status == 200){
                String msg = (String)obj.get("msg");
                iSelVistords.PostRequst();
            }else{
                String msg = (String)obj.get("msg");
                iSelVistords.RequestReturn(" 错误 ："+status+msg);
            }
        } catch (JSONException e) {
            // When the body can't be read as JSON, only the HTTP status code is reported, e.g. "
            // 错误 ：200".
            e.printStackTrace();
            iSelVistords.RequestReturn(" 错误 ："+statusCode);
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        iSelVistords.RequestReturn(" 错误 ："+statusCode);
    }
}
