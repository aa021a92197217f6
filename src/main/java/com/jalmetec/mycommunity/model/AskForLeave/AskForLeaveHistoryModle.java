/*
 * Fetches the signed-in user's leave application history from the approval service and passes it
 * to a view. requestLeaveHistoryList builds a JSON body with the stored user id, page 1 and 100
 * rows, and posts it. The result goes only to the view's callbacks. A reply with returnCode "001"
 * has its obj.list entries mapped to Approve objects with Gson and shown through showHistoryList.
 * Another return code, a JSONException while reading the reply, or a transport failure each report
 * the same localized failure string through showFailReault.
 */
package com.jalmetec.mycommunity.model.AskForLeave;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.AskLeaveInfo;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.AskForLeave.IAskForLeaveHistoryView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假历史申请列表
 */

public class AskForLeaveHistoryModle {

    /**
     * Tag for the Log.i call that dumps each parsed reply.
     */
    private String TAG = "AskForLeaveHistoryModle";
    private IAskForLeaveHistoryView iAskForLeaveHistoryView;

    public AskForLeaveHistoryModle(IAskForLeaveHistoryView iAskForLeaveHistoryView){
        this.iAskForLeaveHistoryView = iAskForLeaveHistoryView;
    }

    /**
     * Asks for a single page, page 1 with at most 100 rows, so one call returns no more records
     * than that; nothing here requests later pages.
     */
    public void requestLeaveHistoryList(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonObject.put("rows",100);
            jsonObject.put("page",1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asynchronous: the method returns at once, and the view learns the outcome only through
        // onSuccess or onFailure below.
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/ApprovalService/approvalApplyRecordList",jsonObject.toString(),new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] response) {
                String jsObj = new String(response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(jsObj);
                    String returnCode = jsonObject.getString("returnCode");

                    Log.i(TAG,jsonObject.toString());
                    if (TextUtils.equals("001",returnCode)){
                        ArrayList<Approve> askLeaveHistoryInfos = new ArrayList<>();
                        // Android's getString coerces a nested object to its JSON text, which is
                        // then parsed back into an object so "list" can be read from it.
                        String obj = jsonObject.getString("obj");
                        JSONObject jsonObject1 = new JSONObject(obj);
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        Gson gson = new Gson();
                        for (int i = 0;i<jsonArray.length();i++){
                            // Each array element is turned back into text and mapped by Gson onto
                            // Approve, keeping the server's order.
                            Approve inf = gson.fromJson(jsonArray.getString(i),Approve.class);
                            askLeaveHistoryInfos.add(inf);
                            AskLeaveInfo askLeaveInfo;
                            askLeaveInfo = new AskLeaveInfo();
                        }
                        // Called even when "list" is empty, in which case the view gets an empty
                        // list rather than a failure.
                        iAskForLeaveHistoryView.showHistoryList(askLeaveHistoryInfos);
                    } else {
                        iAskForLeaveHistoryView.showFailReault(MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_history_list_fail));
                    }
                } catch (JSONException e) {
                    // Reached when returnCode, obj or list is missing or of the wrong type, and
                    // also when the body is not JSON at all.
                    iAskForLeaveHistoryView.showFailReault(MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_history_list_fail));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] errorResponse, Throwable e) {
                iAskForLeaveHistoryView.showFailReault(MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_history_list_fail));
            }
        });
    }

}
