/*
 * Adds, edits and deletes the users attached to a house. Each method builds a small JSON body and
 * posts it with the token helper. Each success callback signals addUserSuccess, modifyUserSuccess
 * or deleteUserSuccess without reading the reply. On failure, adding forwards the helper's message
 * text as is, while modifying and deleting show fixed localized texts. Adding takes the building
 * id from SharePreferenceUtils rather than from its argument, so a building id must already be
 * stored there. If building a body throws JSONException, no request is sent and the view gets no
 * callback.
 */
package com.jalmetec.mycommunity.model.InforMgr;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.BuildingUsers;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseUserInfoModifyView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseUserInfoModifyModle {
    IHouseUserInfoModifyView iHouseUserInfoModifyView;
    public HouseUserInfoModifyModle(IHouseUserInfoModifyView iHouseUserInfoModifyView) {
        this.iHouseUserInfoModifyView = iHouseUserInfoModifyView;
    }

    /*添加新的房屋使用者*/
    public void requestAddHouseUser(BuildingUsers buildingUsers){
        JSONObject data = new JSONObject();
        try {
            // getUserBaseInfo must return a non-null object, or this line throws before any
            // request is built.
            data.put("userName",buildingUsers.getUserBaseInfo().getUserName());//姓名
            data.put("mobilePhone",buildingUsers.getUserBaseInfo().getMobilePhone());//手机号
            // Boxes the gender value so it is stored as a JSON number.
            data.put("gender",new Integer(buildingUsers.getUserBaseInfo().getGender()));//性别
            // -1 means no relation; putting null removes the key, so for -1 the body has no
            // relationType, while 2 gives "relationType":2.
            data.put("relationType",buildingUsers.getRelationType()==-1?null:new Integer(buildingUsers.getRelationType()));//关系
            // Ties the new user to the building id stored in preferences, not to any building
            // carried by buildingUsers.
            data.put("buildingId", SharePreferenceUtils.getbuildingId());

            String url = "http://203.0.113.10:8080/tc-appserver/ws/buildingUserService/addNewBuildingUser";
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), url, data, new TCHttpUtil.TCJsonArrayResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    iHouseUserInfoModifyView.addUserSuccess();
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    // Unlike the other two requests, the user sees the raw failure message from
                    // the helper.
                    iHouseUserInfoModifyView.showResult(message);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*修改房屋使用者信息*/
    public void requestModifyHouseUser(BuildingUsers buildingUsers){
        JSONObject data = new JSONObject();
        try {
            // Only the id and relation type are sent, so name, phone and gender cannot be changed
            // by this request.
            data.put("id", buildingUsers.getId());
            // Unlike the add request, a relation type of -1 is sent unchanged here instead of
            // being omitted.
            data.put("relationType",buildingUsers.getRelationType());

            String url = "http://203.0.113.10:8080/tc-appserver/ws/buildingUserService/updateBuildingUserInfo";
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), url, data, new TCHttpUtil.TCJsonArrayResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    iHouseUserInfoModifyView.modifyUserSuccess();
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    iHouseUserInfoModifyView.showResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_modify_user_fail));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*删除房屋使用者*/
    public void requestDeleteUser(BuildingUsers buildingUsers){
        JSONObject data = new JSONObject();
        try {
            // The record id alone identifies which house user the server removes.
            data.put("id", buildingUsers.getId());

            String url = "http://203.0.113.10:8080/tc-appserver/ws/buildingUserService/deleteBuildingUser";
            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(), url, data, new TCHttpUtil.TCJsonArrayResponseHandler() {
                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    // Reported as deleted as soon as onSuccess fires; the response body is not
                    // checked.
                    iHouseUserInfoModifyView.deleteUserSuccess();
                }

                @Override
                public void onFailure(int statusCode, String message) {
                    iHouseUserInfoModifyView.showResult(MyApp.getMycontext().getResources().getString(R.string.infor_mgr_delete_user_fail));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
