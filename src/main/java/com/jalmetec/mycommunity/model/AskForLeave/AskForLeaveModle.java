/*
 * Submits a new leave application to the approval service and tells a view whether it was
 * accepted. requestCommitLeave copies the process id, reason text and formatted start and end
 * times from the Approve. It adds the stored user and community ids and an empty businessId, then
 * posts the JSON body. A returnCode of "001" calls onCommitSucc. Any other code, or a reply that
 * cannot be parsed, falls through to onFailure, so the view shows the same commit-failed message
 * as for a transport error.
 */
package com.jalmetec.mycommunity.model.AskForLeave;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.AskForLeave.IAskForLeaveView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请假申请
 */

public class AskForLeaveModle {
    /**
     * Receives exactly one of onCommitSucc or onCommitFail for each request that is actually sent.
     */
    private IAskForLeaveView iAskForLeaveView;

    public AskForLeaveModle(IAskForLeaveView iAskForLeaveView){
        this.iAskForLeaveView = iAskForLeaveView;
    }

    /**
     * 提交请假信息到服务器
     */
    public void requestCommitLeave(Approve approve){
        String url = "http://203.0.113.10:8081/tcGroupClient/v1/ApprovalService/approvalInitiation";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("userId",SharePreferenceUtils.getAccessUserID());
            jsonObject.put("processId",approve.getProcessId());
            jsonObject.put("applyContext",approve.getApplyContext());
            jsonObject.put("applyStartTime",approve.getLeaveStartFormat());
            jsonObject.put("applyEndTime", approve.getLeaveEndFormat());
            jsonObject.put("businessId","");
            jsonObject.put("communityId",SharePreferenceUtils.getCommunityId());
            // The post sits inside the try, so if building the body throws, no request is sent and
            // the view receives neither callback.
            TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), url, jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, byte[] response) {
                    try {
                        // only returnCode "001" means the server took the leave
                        if ("001".equals(new JSONObject(new String(response)).getString("returnCode"))) {
                            iAskForLeaveView.onCommitSucc(MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_commit_succ));
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reuses the failure path with a null throwable. It is reached after a
                    // non-"001" code or after a parse exception, since the success branch returns
                    // early.
                    onFailure(statusCode, response, null);
                }

                @Override
                public void onFailure(int statusCode, byte[] errorResponse, Throwable e) {
                    iAskForLeaveView.onCommitFail(MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_commit_fail));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
