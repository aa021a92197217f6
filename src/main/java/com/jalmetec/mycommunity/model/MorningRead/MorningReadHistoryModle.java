/*
 * Fetches the user's morning-read history from the server and hands it to an
 * IMorningReadHistoryView. requestMorningReadHistory posts an empty JSON body through TCHttpUtil.
 * Its callback decodes the "data" array into MorningRead objects with Gson and passes the whole
 * list to showHistoryList. A JSON error and a failed request both end in showResult with the same
 * localized failure string.
 */
package com.jalmetec.mycommunity.model.MorningRead;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.MorningRead;
import com.jalmetec.mycommunity.iview.MorningRead.IMorningReadHistoryView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorningReadHistoryModle {

    /**
     * Set once in the constructor; both the success path and the failure paths report through it.
     */
    IMorningReadHistoryView iHistoryView;

    public MorningReadHistoryModle(IMorningReadHistoryView view){
         this.iHistoryView = view;
    }

    public void requestMorningReadHistory() {
        JSONObject jObj = new JSONObject();

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.1:8080/tc-appserver/ws/mrService/getMRByUserIdAndDateStr",
                jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObj) {

                        try {
                            ArrayList<MorningRead> lstMorningRead = new ArrayList<MorningRead>();

                            // When the response object is null, neither showHistoryList nor
                            // showResult is called, so the view gets no callback at all.
                            if(jsonObj != null) {
                                JSONArray jsonArr = jsonObj.getJSONArray("data");

                                Gson gson = new Gson();
                                if(jsonArr != null) {
                                    for(int i = 0; i < jsonArr.length(); i++) {
                                        // Each element is taken as its JSON text and decoded on
                                        // its own into one MorningRead, so the list keeps server
                                        // order.
                                        MorningRead  object = gson.fromJson(jsonArr.getString(i), MorningRead.class);
                                        lstMorningRead.add(object);
                                    }
                                    // Called even for an empty array, so the view gets an empty
                                    // list rather than an error message.
                                    iHistoryView.showHistoryList(lstMorningRead);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing or non-array "data" field ends up here and is reported the
                            // same way as a network failure.
                            iHistoryView.showResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_history_fail));
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        iHistoryView.showResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_history_fail));
                    }
                });

    }
}
