package com.jalmetec.mycommunity.model.WorkTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.WorkTaskDealRecord;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskDetailView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工作任务详情：接受任务、查询处理记录
 */
public class WorkTaskDetailModle {

    private IWorkTaskDetailView iWorkTaskDetailView;

    public WorkTaskDetailModle(IWorkTaskDetailView iWorkTaskDetailView) {
        this.iWorkTaskDetailView = iWorkTaskDetailView;
    }

    public void requestAcceptTask(int taskId, int attachedStatus) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("taskId", taskId);
            obj.put("attached", attachedStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_WORK_TASK_ACCEPT_URL, obj,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        iWorkTaskDetailView.showAcceptTaskSucc(data.optString("msg"));
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iWorkTaskDetailView.showFailResult(response == null ? "接受任务失败" : response);
                    }
                });
    }

    public void requestTaskDealRecordInfo(int taskId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("taskId", taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_WORK_TASK_DEALRECORD_INFO_URL, obj,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        try {
                            ArrayList<WorkTaskDealRecord> records = new Gson().fromJson(data.getJSONArray("data").toString(),
                                    new TypeToken<ArrayList<WorkTaskDealRecord>>() {}.getType());
                            iWorkTaskDetailView.showTaskDealRecordInfo(records);
                        } catch (JSONException e) {
                            iWorkTaskDetailView.showFailResult("获取处理记录失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iWorkTaskDetailView.showFailResult(response == null ? "获取处理记录失败" : response);
                    }
                });
    }
}
