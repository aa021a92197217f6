/*
 * Searches approver users by text, one page at a time, and passes each page to a view.
 * searchApprover ignores null or empty text. Otherwise it shows a waiting indicator, then posts
 * the text, currentPage and a page size of 20 through the token-based post. The reply's data.list
 * is mapped to ApproverSearchResultInfo entries and handed to refreshResult. currentPage is the
 * state shared between calls: it advances only after a full page, so the next call fetches the
 * following page. resetData puts it back to 1; without that, a new search text would continue from
 * the previous search's page. The waiting indicator is hidden after success, after a JSONException
 * and after a transport failure.
 */
package com.jalmetec.mycommunity.model.AskForLeave;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.ApproverSearchResultInfo;
import com.jalmetec.mycommunity.iview.AskForLeave.ISearchApproverView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择审批人Model
 */

public class SearchApproverModle {
    private ISearchApproverView iSearchApproverView;
    /**
     * One-based number of the page the next request asks for; changed only by a full-page reply
     * and by resetData.
     */
    private int currentPage = 1;
    /**
     * Rows requested per page; the last-page test below uses the server's pageSize, not this
     * constant.
     */
    private final int COUNTINPAGE = 20;

    public SearchApproverModle(ISearchApproverView iSearchApproverView){
        this.iSearchApproverView = iSearchApproverView;
    }


    public void searchApprover(String searchContent){
        // Returns before the waiting indicator is shown, so empty input causes no request and no
        // view callback.
        if (searchContent == null || searchContent.isEmpty()){
            return;
        }
        iSearchApproverView.showWaitting();
        JSONObject params = new JSONObject();
        try {
            params.put("searchContent", searchContent);
            params.put("page", currentPage);
            params.put("rows", COUNTINPAGE);
            Log.i("SearchApproverModle","searchContent:"+searchContent);
            Log.i("SearchApproverModle","currentPage:"+currentPage);
            Log.i("SearchApproverModle","COUNTINPAGE:"+COUNTINPAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.TCJsonArrayResponseHandler r = new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    Log.i("SearchApproverModle","data:"+data);
                    int pageSize = data.getInt("pageSize");//每页条目数
                    int size = data.getInt("size");//当前页条目数
                    List<ApproverSearchResultInfo> list = new ArrayList<>();
                    JSONArray array = data.getJSONArray("list");
                    // Gson returns null for a JSON null element, and those entries are left out;
                    // the view list can therefore be shorter than size.
                    if (array != null) {
                        Gson gson = new Gson();
                        for (int i = 0; i < array.length(); i++) {
                            ApproverSearchResultInfo info = gson.fromJson(array.get(i).toString(), ApproverSearchResultInfo.class);
                            if (info != null) {
                                list.add(info);
                            }
                        }
                    }
                    // Example with pageSize 20: size 7 passes true and keeps the page number,
                    // while size 20 moves currentPage from 1 to 2 and passes false, so the next
                    // call fetches page 2.
                    if (size < pageSize){
                        iSearchApproverView.refreshResult(list,true);
                    } else {
                        currentPage = currentPage + 1;
                        iSearchApproverView.refreshResult(list,false);
                    }
                    iSearchApproverView.hideWaitting();
                } catch (JSONException e) {
                    Log.i("SearchApproverModle","获取联系人失败！");
                    e.printStackTrace();
                    // On a parse error currentPage is left unchanged, so a retry asks for the same
                    // page again.
                    Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_search_approver_fail_tips), Toast.LENGTH_SHORT).show();
                    iSearchApproverView.hideWaitting();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString) {
                // Transport failures get the same toast as parse errors, and the page counter is
                // not touched.
                Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getResources().getString(R.string.ask_for_leave_search_approver_fail_tips), Toast.LENGTH_SHORT).show();
                iSearchApproverView.hideWaitting();
            }
        };
        // Unlike the leave-history and commit requests, this post takes the params as a JSONObject
        // and goes through the token-based helper with a JSON-object response handler.
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/leaveService/getUserList", params, r);
    }

    public void resetData(){
        currentPage = 1;
    }
}
