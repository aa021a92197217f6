/*
 * Creates or updates a work plan entry on the server. sendWorkPlan turns the text, date, plan type
 * and image list into a JSON body. It picks the insert or update endpoint from isInsert and posts
 * with this object itself as the response handler. onSuccess and onFailure here then forward the
 * outcome to an IWorkPlanEditView.
 */
package com.jalmetec.mycommunity.model.WorkPlan;

import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.WorkPlan.IWorkPlanEditView;
import com.jalmetec.mycommunity.ui.activity.attendance.SearchViewActivity;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkPlanEditModel extends TCHttpUtil.TCJsonArrayResponseHandler{

    private static final String TAG = SearchViewActivity.class.getSimpleName();

    private IWorkPlanEditView iWorkPlanEditView;

    public WorkPlanEditModel(IWorkPlanEditView iWorkPlanEditView) {
        this.iWorkPlanEditView = iWorkPlanEditView;
    }

    /**
     * images must not be null, because its size is read to copy each entry into a JSON array in
     * list order. workId matters only when isInsert is false.
     */
    public void sendWorkPlan(String workPlan,String workDate,int type,int workId,List<String> images,boolean isInsert){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("workPlan",workPlan);
            jsonObject.put("workDate",workDate);
            jsonObject.put("type",type);
            JSONArray jsonArray = new JSONArray();
            for(int i=0;i<images.size();i++){
                jsonArray.put(images.get(i));
            }
            jsonObject.put("images",jsonArray);
            final String url;
            if(isInsert){
                url = "http://203.0.113.1:8080/tc-appserver/ws/workLogService/insert";
            }else {
                url = "http://203.0.113.1:8080/tc-appserver/ws/workLogService/updateWorkLog";
                // The id is added only on the update path, so workId is ignored for inserts.
                jsonObject.put("id",workId);
            }
            Log.i(TAG, "请求参数：" + jsonObject.toString());
            // With this object as the handler, every call shares the same callbacks. The response
            // body is not parsed.
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext().getApplicationContext(),
                    url, jsonObject,this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(int statusCode, JSONObject jsonObj) {
        iWorkPlanEditView.onWorkPlanEditFinish();
    }

    @Override
    public void onFailure(int statusCode, String error_msg) {
        // The error text from the request is shown to the user unchanged.
        iWorkPlanEditView.showResult(error_msg);
    }
}
