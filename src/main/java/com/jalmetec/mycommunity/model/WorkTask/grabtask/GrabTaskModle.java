package com.jalmetec.mycommunity.model.WorkTask.grabtask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.iview.WorkTask.grabTask.IGrabTaskView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工单列表（抢单、派单）
 */
public class GrabTaskModle {

    /** 用户等级：派单员可看派单列表 */
    private static final int DEGREE_DISPATCHER = 2;

    private IGrabTaskView iGrabTaskView;

    public GrabTaskModle(IGrabTaskView iGrabTaskView) {
        this.iGrabTaskView = iGrabTaskView;
    }

    public void getCurrentUserType() {
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_TASK_USER_TYPE_URL, new JSONObject(),
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        iGrabTaskView.showSegmentedGroup(data.optInt("data") == DEGREE_DISPATCHER);
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iGrabTaskView.showFailResult(response == null ? "获取用户类型失败" : response);
                    }
                });
    }

    public void getTaskList(GrabTask.GrabTaskState state) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", state.toInt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_LIST_URL, obj,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject data) {
                        try {
                            ArrayList<GrabTask> list = new Gson().fromJson(data.getJSONArray("data").toString(),
                                    new TypeToken<ArrayList<GrabTask>>() {}.getType());
                            iGrabTaskView.showWorkTaskList(list);
                        } catch (JSONException e) {
                            iGrabTaskView.showFailResult("获取工单列表失败");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        iGrabTaskView.showFailResult(response == null ? "获取工单列表失败" : response);
                    }
                });
    }
}
