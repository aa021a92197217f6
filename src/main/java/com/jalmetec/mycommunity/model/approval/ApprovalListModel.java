/*
 * Loads one tab of the approval list page by page and hands each page to an IApprovalListView. A
 * call with isRefresh true resets the page counter, stores the list state and shows the waiting
 * indicator. Later calls with isRefresh false fetch the next page for that stored state. The state
 * picks one of three endpoints, and the response's obj.list is parsed into Approve objects with
 * Gson. The page counter moves forward only when a full page comes back, so the view learns
 * whether more pages remain.
 */
package com.jalmetec.mycommunity.model.approval;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.approval.IApprovalListView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalListModel {
    /**
     * Page number sent in the next request; starts at 1, is reset by each refresh and is advanced
     * only after a full page arrives.
     */
    private int currentPage = 1;//当前请求条目的页数
    private final int COUNTINPAGE = 15;//每页请求的条Item数量

    private IApprovalListView iApprovalListView;

    /**
     * List state used to choose the endpoint; it is only written on refresh, so load-more calls
     * reuse the state of the last refresh.
     */
    int curLeaveState;

    public ApprovalListModel(IApprovalListView iApprovalListView) {
        this.iApprovalListView = iApprovalListView;
    }

    /**
     * @param leaveState 0-- 待审批列表，1--已审批列表，4--已驳回列表
     */
    public void requestApprovalList(int leaveState, boolean isRefresh) {
        // A refresh starts again from page 1 and remembers leaveState; without a refresh,
        // currentPage and curLeaveState keep their values from earlier calls.
        if (isRefresh) {
            currentPage = 1;
            curLeaveState = leaveState;
            iApprovalListView.showWaitting();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonObject.put("page", currentPage);
            jsonObject.put("rows", COUNTINPAGE);
            jsonObject.put("communityId", SharePreferenceUtils.getCommunityId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Log.i("ApprovalListModel", "jsonObject==" + jsonObject.toString());

        String httpRequesUrl = null;

        // The endpoint comes from curLeaveState rather than the leaveState argument, which is only
        // echoed back to the view in the callback.
        switch (curLeaveState) {
            case 0:
                httpRequesUrl = "http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/waitForApproval";
                break;
            case 1:
                httpRequesUrl = "http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/haveBeenApproval";
                break;
            case 4:
                httpRequesUrl = "http://203.0.113.16:8081/tcGroupClient/v1/ApprovalService/rejectApproval";
                break;
        }

        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), httpRequesUrl, jsonObject
                .toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                String str = new String(responseBody);
                try {
                    JSONObject json = new JSONObject(str);

                    JSONObject jsonObject1 = json.getJSONObject("obj");

                    Log.i("ApprovalListModel", "jsonObject==" + json.toString());
                    if (jsonObject1 != null) {
                        ArrayList<Approve> leaveArrayList = new ArrayList<>();
                        JSONArray jsonArray = jsonObject1.getJSONArray("list");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                Approve bean = gson.fromJson(jsonArray.getString(i), Approve
                                        .class);
                                Log.i("ApprovalListModel", "i==" + i);
                                Log.i("ApprovalListModel", "leaveState==" + leaveState);
                                leaveArrayList.add(bean);
                            }
                        }
                        //每页条目数
                        int countInPage = jsonObject1.getInt("pageSize");
                        //当前请求获得的数据size大小
                        int realSize = jsonObject1.getInt("size");
                        // Fewer rows than the server's page size marks the last page and leaves
                        // currentPage unchanged, while a full page advances it. Example: pageSize
                        // 15 and size 15 moves page 1 to 2 with the flag false; size 9 keeps page
                        // 1 and passes true.
                        if (realSize < countInPage) {
                            iApprovalListView.showApprovalList(leaveState, leaveArrayList, true);
                        } else {
                            currentPage++;
                            iApprovalListView.showApprovalList(leaveState, leaveArrayList, false);
                        }
                    } else {
                        Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R
                                .string.approval_request_list_fail), Toast.LENGTH_SHORT).show();
                    }
                    // Hides the indicator after either outcome of the obj check; the JSONException
                    // path below does the same after its toast.
                    iApprovalListView.hideWaitting();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R
                            .string.approval_request_list_fail), Toast.LENGTH_SHORT).show();
                    iApprovalListView.hideWaitting();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                // A network or HTTP failure shows the same list-failure toast as a parse error and
                // hides the indicator.
                Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R.string
                        .approval_request_list_fail), Toast.LENGTH_SHORT).show();
                iApprovalListView.hideWaitting();
            }
        });
    }

    /**
     * Returns the state recorded by the most recent refresh, not necessarily the one last passed
     * in.
     */
    public int getCurLeaveState() {
        return curLeaveState;
    }
}
