package com.jalmetec.mycommunity.model.WorkTask;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskListView;
import com.jalmetec.mycommunity.utils.ServerUrlUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's work tasks by deal state, kept per state (token calls, answer data:[WorkTask]):
 * paged taskService/selectByToken {dealStatus, page, rows} for the task list, whole
 * taskService/selectByTokenNoPage {dealStatus} for the home page, which also gets the accepted
 * repair orders from homeMaintenanceServer/queryMyWorkOrders {status} (data:[GrabTask]).
 */
public class WorkTaskListModle {
    private static final int ROWS = 10;
    private IWorkTaskListView iWorkTaskListView;
    private WorkTask.WorkTaskState curTaskState = WorkTask.WorkTaskState.UNACCEPT;
    private HashMap<WorkTask.WorkTaskState, ArrayList<WorkTask>> taskLists = new HashMap<>();
    private HashMap<WorkTask.WorkTaskState, Integer> nextPages = new HashMap<>();
    private HashMap<GrabTask.WorkTaskState, ArrayList<GrabTask>> grabLists = new HashMap<>();

    public WorkTaskListModle(IWorkTaskListView iWorkTaskListView) {
        this.iWorkTaskListView = iWorkTaskListView;
    }

    public WorkTask.WorkTaskState getCurTaskState() {
        return curTaskState;
    }

    public ArrayList<WorkTask> getTaskListByState(WorkTask.WorkTaskState state) {
        ArrayList<WorkTask> list = taskLists.get(state);
        return list == null ? new ArrayList<WorkTask>() : list;
    }

    public ArrayList<GrabTask> getTaskListByState(GrabTask.WorkTaskState state) {
        ArrayList<GrabTask> list = grabLists.get(state);
        return list == null ? new ArrayList<GrabTask>() : list;
    }

    /**
     * fromFirstPage reloads the state's list from page 1; otherwise the next page is added to it.
     */
    public void requestTaskList_ByState(final WorkTask.WorkTaskState state, final boolean fromFirstPage) {
        curTaskState = state;
        final int page = fromFirstPage || !nextPages.containsKey(state) ? 1 : nextPages.get(state);
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("dealStatus", state.toInt());
            jObj.put("page", page);
            jObj.put("rows", ROWS);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_WORK_TASK_LIST_URL, jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                try {
                    ArrayList<WorkTask> received = parse(data.getJSONArray("data"), WorkTask.class);
                    if (page == 1) taskLists.put(state, new ArrayList<WorkTask>());
                    taskLists.get(state).addAll(received);
                    nextPages.put(state, page + 1);
                    iWorkTaskListView.showWorkTaskList(state, received.size() < ROWS);
                } catch (JSONException e) {
                    iWorkTaskListView.showFailResult(state, "数据解析错误");
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                iWorkTaskListView.showFailResult(state, response);
            }
        });
    }

    public void requestTaskList_NoPage(final WorkTask.WorkTaskState state) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("dealStatus", state.toInt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_WORK_TASK_LIST_NO_PAGE_URL, jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                try {
                    taskLists.put(state, parse(data.getJSONArray("data"), WorkTask.class));
                    iWorkTaskListView.showWorkTaskList(state, true);
                } catch (JSONException e) {
                    iWorkTaskListView.showFailResult(state, "数据解析错误");
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
                iWorkTaskListView.showFailResult(state, response);
            }
        });
        if (state == WorkTask.WorkTaskState.UNACCEPT)
            requestGrabTaskList(GrabTask.WorkTaskState.WAS_ACCEPT);
    }

    private void requestGrabTaskList(final GrabTask.WorkTaskState state) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("status", state.toInt());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), ServerUrlUtils.REQUEST_GRAB_2_TASK_LIST_URL, jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject data) {
                try {
                    grabLists.put(state, parse(data.getJSONArray("data"), GrabTask.class));
                    iWorkTaskListView.showWorkTaskList(state);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, String response) {
            }
        });
    }

    private static <T> ArrayList<T> parse(JSONArray array, Class<T> type) throws JSONException {
        ArrayList<T> list = new ArrayList<>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++)
            list.add(gson.fromJson(array.getString(i), type));
        return list;
    }
}
