/*
 * Sends approval decisions and approver transfers for leave requests to the server and reports the
 * result to an IApprovalView. modifyApprovalStatus copies the workflow fields of an Approve
 * record, plus the stored user and community ids, into a JSON body. It posts that body to a URL
 * chosen by the caller and treats returnCode "001" as success. modifyApprovalPeason posts a new
 * approver and record id through the token-based request helper to a separate service, then checks
 * a boolean ok flag in the parsed response. Each outcome shows a toast, and only success calls the
 * view's matching callback.
 */
package com.jalmetec.mycommunity.model.approval;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.approval.IApprovalView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalModel {

    IApprovalView iApprovalView;

    public ApprovalModel(IApprovalView iApprovalView) {
        this.iApprovalView = iApprovalView;
    }

    /**
     * 通过或者拒绝业主请假
     */
    public void modifyApprovalStatus(String requestUrl, Approve approve, int approvalRemark) {

        try {
            // The indicator is shown before the body is built; each network callback hides it
            // again.
            iApprovalView.showWaitting();
            JSONObject jsonPost = new JSONObject();
            // Fields are copied from approve one to one, except applyEndTime, which takes the
            // formatted leave end from getLeaveEndFormat; userId and communityId come from stored
            // preferences rather than from approve.
            jsonPost.put("id", approve.getId());
            jsonPost.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonPost.put("currentId", approve.getCurrentId());
            jsonPost.put("currentName", approve.getCurrentName());
            jsonPost.put("processId", approve.getProcessId());
            jsonPost.put("roleId", approve.getRoleId());
            jsonPost.put("approvalOrder", approve.getApprovalOrder());
            jsonPost.put("preNodeId", approve.getPreNodeId());
            jsonPost.put("preNodeName", approve.getPreNodeName());
            jsonPost.put("aftNodeId", approve.getAftNodeId());
            jsonPost.put("aftNodeName", approve.getAftNodeName());
            jsonPost.put("businessId", approve.getBusinessId());
            jsonPost.put("approvalRemark", approve.getApprovalRemark());
            jsonPost.put("applyContext", approve.getApplyContext());
            jsonPost.put("applyStartTime", approve.getApplyStartTime());
            jsonPost.put("applyEndTime", approve.getLeaveEndFormat());
            jsonPost.put("taskStartId", approve.getTaskStartId());
            jsonPost.put("initiatorName", approve.getInitiatorName());
            jsonPost.put("communityId", SharePreferenceUtils.getCommunityId());

            Log.i("意见箱", "jsonPost: " + jsonPost.toString());
            // requestUrl is supplied by the caller, so one body format serves each decision
            // endpoint the caller chooses.
            TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), requestUrl, jsonPost.toString(),
                    new TCHttpUtil.TCHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, byte[] responseBody) {
                            // The indicator is hidden before parsing, so it goes away even when
                            // the response cannot be read.
                            iApprovalView.hideWaitting();


                            String webTestJson = new String(responseBody);
                            try {
                                JSONObject jsonObject = new JSONObject(webTestJson);
                                String returnCode = jsonObject.getString("returnCode");

                                // Only the exact string "001" counts as success; any other
                                // returnCode gets the failure toast and no callback to the view.
                                if (TextUtils.equals("001", returnCode)) {
                                    Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext()
                                            .getString(R.string.approval_success), Toast
                                            .LENGTH_SHORT).show();
                                    iApprovalView.modifyLeaveStatusSucc();
                                } else {
                                    Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString
                                            (R.string.approval_fail), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString
                                        (R.string.approval_fail), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, byte[] responseBody, Throwable
                                error) {
                            iApprovalView.hideWaitting();
                            // String.valueOf keeps the log call working when the error message is
                            // null.
                            Log.i("SSSSSSS", String.valueOf(error.getMessage()));
                            Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString
                                    (R.string.approval_fail), Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transfers the record with the given id to another approver; unlike modifyApprovalStatus, it
     * sends only these two fields.
     */
    public void modifyApprovalPeason(String approvalPerson, int id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("approvalUser", approvalPerson);
            jsonObject.put("id", id);

            // Uses the token variant of the helper, which takes the JSONObject itself and hands
            // back an already parsed response. It targets a different port and service path from
            // the other requests.
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                    "http://203.0.113.16:8080/tc-appserver/ws/leaveService/modifyApproval", jsonObject,
                    new TCHttpUtil.TCJsonArrayResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, JSONObject response) {
                            iApprovalView.hideWaitting();
                            try {
                                // getBoolean throws when ok is missing or cannot be read as a
                                // boolean, which lands in the catch and shows the transfer-failure
                                // toast.
                                if (response.getBoolean("ok")) {
                                    Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext()
                                            .getString(R.string.approval_transfer_success),
                                            Toast
                                                    .LENGTH_SHORT).show();
                                    iApprovalView.modifyApprovalPeasonSucc();
                                } else {
                                    Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext()
                                            .getString(R.string.approval_transfer_fail), Toast
                                            .LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext()
                                        .getString(R.string.approval_transfer_fail), Toast
                                        .LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, String error) {
                            // Failure hides the indicator and shows the transfer-failure toast;
                            // modifyApprovalPeasonSucc is not called.
                            iApprovalView.hideWaitting();
                            Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString
                                    (R.string.approval_transfer_fail), Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
