package com.jalmetec.mycommunity.model.WorkTask.grabtask;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.iview.WorkTask.grabTask.IOrderDetailsView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单详情：查询、抢单、指派
 */
public class OrderDetailsModle {

    private IOrderDetailsView iOrderDetailsView;

    //可指派人员的userId，与showDispatchers的名字一一对应
    private ArrayList<String> dispatcherIds = new ArrayList<>();

    /** 抢单和指派的结果都报给successResult / failedResult */
    private TCHttpUtil.TCJsonArrayResponseHandler resultHandler = new TCHttpUtil.TCJsonArrayResponseHandler() {
        @Override
        public void onSuccess(int statusCode, JSONObject data) {
            iOrderDetailsView.successResult(data.optString("msg"));
        }

        @Override
        public void onFailure(int statusCode, String response) {
            iOrderDetailsView.failedResult(response);
        }
    };

    public OrderDetailsModle(IOrderDetailsView iOrderDetailsView) {
        this.iOrderDetailsView = iOrderDetailsView;
    }

    public void queryWorkOrderDetail(String workOrderNumber) {
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_DETAIL_LIST_URL, orderObj(workOrderNumber),
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        try {
                            iOrderDetailsView.showTaskDetailView(new Gson().fromJson(data.getJSONObject("data").toString(), GrabTask.class));
                        } catch (JSONException e) {
                            iOrderDetailsView.failedResult("获取工单详情失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iOrderDetailsView.failedResult(response);
                    }
                });
    }

    public void grabTask(String workOrderNumber) {
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_TASK_URL, orderObj(workOrderNumber), resultHandler);
    }

    public void requestDispatchers(String workOrderType, String communityId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("workOrderType", workOrderType);
            obj.put("communityId", communityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_DISPATCHERS_LIST_URL, obj,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        ArrayList<String> names = new ArrayList<>();
                        dispatcherIds.clear();
                        JSONArray array = data.optJSONArray("data");
                        for (int i = 0; array != null && i < array.length(); i++) {
                            JSONObject person = array.optJSONObject(i);
                            dispatcherIds.add(person.optString("userId"));
                            names.add(person.optString("userName"));
                        }
                        iOrderDetailsView.showDispatchers(names);
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iOrderDetailsView.failedResult(response);
                    }
                });
    }

    public void sendTask(String workOrderNumber, int selectIndex) {
        if (selectIndex < 0 || selectIndex >= dispatcherIds.size()) {
            iOrderDetailsView.failedResult("请选择指派人员!");
            return;
        }
        JSONObject obj = orderObj(workOrderNumber);
        try {
            obj.put("userId", dispatcherIds.get(selectIndex));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_SEND_TASK_URL, obj, resultHandler);
    }

    private static JSONObject orderObj(String workOrderNumber) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("workOrderNumber", workOrderNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }
}
