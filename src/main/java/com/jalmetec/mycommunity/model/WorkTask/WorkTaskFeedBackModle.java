package com.jalmetec.mycommunity.model.WorkTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.HomeMaintenanceFittings;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskFeedBackView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务反馈：工作任务反馈、工单（抢单）反馈及配件目录
 */
public class WorkTaskFeedBackModle extends TCHttpUtil.TCJsonArrayResponseHandler {

    private IWorkTaskFeedBackView iWorkTaskFeedBackView;

    //配件目录，数量为本次所用
    private ArrayList<HomeMaintenanceFittings> recordList = new ArrayList<>();

    public WorkTaskFeedBackModle(IWorkTaskFeedBackView iWorkTaskFeedBackView) {
        this.iWorkTaskFeedBackView = iWorkTaskFeedBackView;
    }

    public ArrayList<HomeMaintenanceFittings> getRecordList() {
        return recordList;
    }

    public void getFittings() {
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_FITTINGS_LIST_URL, new JSONObject(),
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        try {
                            ArrayList<HomeMaintenanceFittings> list = new Gson().fromJson(data.getJSONArray("data").toString(),
                                    new TypeToken<ArrayList<HomeMaintenanceFittings>>() {}.getType());
                            recordList.clear();
                            recordList.addAll(list);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iWorkTaskFeedBackView.showFailResult(response == null ? "获取配件失败" : response);
                    }
                });
    }

    public void requestFeedBackTask(String userId, int workTaskId, String content, int finishStatus, List<String> images) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("taskId", workTaskId);
            obj.put("dealContent", content);
            obj.put("finishStatus", finishStatus);
            obj.put("images", new JSONArray(images));
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_WORK_TASK_FEEDBACK_URL, obj, this);
    }

    public void feedBackGrabTask(String userId, int grabTaskId, String content, int finishStatus, List<String> images, List<HomeMaintenanceFittings> fittings) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", grabTaskId);
            obj.put("content", content);
            obj.put("status", finishStatus);
            obj.put("imageUrls", new JSONArray(images));
            obj.put("homeMaintenanceFittings", new JSONArray(new Gson().toJson(fittings == null ? new ArrayList<HomeMaintenanceFittings>() : fittings)));
            obj.put("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_TASK_DISPATCH_URL, obj, this);
    }

    @Override
    public void onSuccess(int statusCode, JSONObject data) {
        iWorkTaskFeedBackView.showFeedBackSucc(data.optString("msg"));
    }

    @Override
    public void onFailure(int statusCode, String response) {
        iWorkTaskFeedBackView.showFailResult(response == null ? "反馈失败" : response);
    }
}
