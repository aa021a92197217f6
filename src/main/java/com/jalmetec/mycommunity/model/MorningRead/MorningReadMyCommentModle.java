/*
 * Posts a new comment on a morning read and tells an IMorningReadMyCommentView how it went.
 * sendMyComment builds a body with the reading id, the user id held in shared preferences and the
 * comment text, then sends it through TCHttpUtil. On success the view gets commitCommentSucc and
 * then a success message; on failure it gets only a failure message.
 */
package com.jalmetec.mycommunity.model.MorningRead;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.MorningRead.IMorningReadMyCommentView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MorningReadMyCommentModle {

    private IMorningReadMyCommentView iCommentView;

    public MorningReadMyCommentModle(IMorningReadMyCommentView view) {
        this.iCommentView = view;
    }

    public void sendMyComment(int readingId, String commentCont) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("readingId", readingId);
            // The user id is read from SharePreferenceUtils, not passed in by the caller, so it is
            // whatever that store returns at send time.
            jObj.put("userId", SharePreferenceUtils.getAccessUserID());
            jObj.put("commentContent", commentCont);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), "http://203.0.113.1:8080/tc-appserver/ws/mrcService/insertMrc",
                jObj, new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject jsonObj) {
                        // The response body is not inspected, so any onSuccess counts as a
                        // committed comment. commitCommentSucc runs before the message is shown.
                        iCommentView.commitCommentSucc();
                        iCommentView.showCommentResult(MyApp.getMycontext().getResources().getString(R.string.commit_morningread_mycomment_success));
                    }

                    @Override
                    public void onFailure(int statusCode, String error_msg) {
                        iCommentView.showCommentResult(MyApp.getMycontext().getResources().getString(R.string.commit_morningread_mycomment_fail));
                    }
                });

    }
}
