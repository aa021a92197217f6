/*
 * Loads today's morning read and pages through its comments for an IMorningReadView.
 * requestTodayMorningRead sends the local date as "readingTime". It shows the first entry of the
 * returned "data" array, or a "no content" message when the array is empty. requestComment asks
 * for one page of a reading's comments. currentPage is kept across calls: a refresh resets it to
 * 1, and it advances only after a full page arrives, so callers load more by calling again with
 * isRefrash false. Reading failures and comment failures go to separate result methods on the
 * view.
 */
package com.jalmetec.mycommunity.model.MorningRead;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.MorningRead;
import com.jalmetec.mycommunity.entity.MorningReadComment;
import com.jalmetec.mycommunity.iview.MorningRead.IMorningReadView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MorningReadModle {

    private IMorningReadView iMorningReadView;
    /**
     * Page number for the next comment request, starting at 1. Only requestComment reads and
     * changes it.
     */
    private   int currentPage = 1;
    /**
     * Fixed page size sent as "rows". The server's "pageSize" and "size" in the reply decide
     * whether more pages remain.
     */
    private final int COUNTINPAGE = 15;
    /**
     * Guards requestTodayMorningRead against overlapping requests: it is set before the post and
     * cleared in both callbacks. requestComment does not check it.
     */
    private boolean isLoading = false;

    public MorningReadModle(IMorningReadView iMorningView) {
        this.iMorningReadView = iMorningView;
    }

    public void requestTodayMorningRead(){
        // 获取当前日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The date comes from the device clock in its default time zone, formatted as zero-padded
        // year-month-day to match the server's date field.
        String strNow = dateFormat.format(new Date());
        // A second call while one is still in flight returns without any view callback.
        if(isLoading){
            return;
        }

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("readingTime", strNow);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set only after the body is built and just before posting, so whichever callback runs is
        // the one that clears it.
        isLoading = true;

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.1:8080/tc-appserver/ws/mrService/getMRByUserIdAndDateStr",
                jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObj) {
                        // Cleared before parsing, so a JSON error below still lets a later call
                        // through.
                        isLoading = false;

                        try {
                            JSONArray jsonArr = jsonObj.getJSONArray("data");

                            Gson gson = new Gson();
                            // Only the first element is decoded and shown; any further entries are
                            // ignored.
                            if(jsonArr.length() > 0){
                                MorningRead  object = gson.fromJson(jsonArr.getString(0), MorningRead.class);

                                Log.v("chenli",gson.toJson(object));
                                iMorningReadView.showMorningRead(object);
                            }
                            else{
                                // An empty array is a normal outcome and gets its own message
                                // instead of the data-failure one.
                                iMorningReadView.showMorningReadResult(MyApp.getMycontext().getResources().getString(R.string.morning_read_today_no_content));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Reached when "data" is missing or is not an array, or when the first
                            // element cannot be read.
                            iMorningReadView.showMorningReadResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_data_fail));
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        isLoading = false;
                        iMorningReadView.showMorningReadResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_data_fail));
                    }
                });
    }

    public void requestComment(int morningReadId, final boolean isRefrash) {

        // A refresh restarts from page 1; otherwise the request uses the page left by the last
        // full page.
        if(isRefrash){
            currentPage = 1;
        }

        JSONObject jObj = new JSONObject();
        try {
            jObj.put("readingId",morningReadId);
            jObj.put("page", currentPage);
            jObj.put("rows", COUNTINPAGE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.1:8080/tc-appserver/ws/mrcService/getMRCByMRid",
                jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObj) {
                        try {
                            // optJSONObject gives null instead of throwing when "data" is absent
                            // or not an object, which leads to the failure message in the else
                            // branch.
                            JSONObject jData = jsonObj.optJSONObject("data");

                            if(jData != null){

                                JSONArray jsonArr = jData.getJSONArray("list");
                                ArrayList<MorningReadComment> lstComment = new ArrayList<MorningReadComment>();

                                Log.i("chenli",jsonArr.toString());
                                // An empty list skips decoding but still goes through the
                                // page-size check, so the view receives an empty list.
                                if(jsonArr != null && jsonArr.length() >= 1){

                                    Gson gson = new Gson();

                                    for(int i = 0; i < jsonArr.length(); i++){
                                        MorningReadComment  object = gson.fromJson(jsonArr.getString(i), MorningReadComment.class);
                                        lstComment.add(object);
                                    }
                                }

                                // getInt throws JSONException if either count is missing. The
                                // comments already decoded are then dropped, and the failure
                                // message is shown.
                                int nPageSize = jData.getInt("pageSize");
                                int nCurSize = jData.getInt("size");

                                // Example: with pageSize 15 and size 9, less than a page came
                                // back, so the view is told loading is complete and currentPage
                                // stays. With size 15 there may be more, so the page advances,
                                // e.g. from 1 to 2, for the next call.
                                if(nCurSize < nPageSize){
                                    // 所有评论加载完成
                                    iMorningReadView.showComment(lstComment,true);
                                }
                                else{
                                    // 页数加1
                                    currentPage++;
                                    iMorningReadView.showComment(lstComment, false);
                                }

                            }
                            else {
                                iMorningReadView.showCommentResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_comment_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            iMorningReadView.showCommentResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_comment_fail));
                        }

                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        // A failed request leaves currentPage unchanged, so retrying asks for the
                        // same page again.
                        iMorningReadView.showCommentResult(MyApp.getMycontext().getResources().getString(R.string.get_morningread_comment_fail));
                    }
                });

    }
}
