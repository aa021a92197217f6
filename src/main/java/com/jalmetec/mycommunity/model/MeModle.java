/*
 * Fetches the signed-in user's profile. OpenRequest shows a loading state and posts the stored
 * access token. onSuccess then turns the data object into a MeOrder, hands it to the view and
 * saves it through MeDao. A status other than 200, JSON errors and transport failures are all
 * reported through the view's erray.
 */
package com.jalmetec.mycommunity.model;

import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.entity.MeOrder;
import com.jalmetec.mycommunity.iview.IMeView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MeModle extends TCHttpUtil.TCHttpResponseHandler {

    private IMeView iMeView;
    private static final String TAG="sjc------";

    public MeModle(IMeView iMeView) {
        this.iMeView = iMeView;
    }


    /**
     * 通过请求token取得用户信息
     */
    public void OpenRequest(String string) {
        // Loading is shown before the post, and nothing in this class hides it; the view's result
        // methods must do that.
        iMeView.showLoading();
        JSONObject userId = new JSONObject();


        try {
            userId.put("token",SharePreferenceUtils.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This object is the handler, so the reply lands in onSuccess below.
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/userEmployeeInfoService/getUserInfoByToken", userId.toString(), this);

    }

    /**
     * 修改密码
     */
    public void Updpwd(String oldpwd, String newpwd, String cofirmpwd) {

    }

    public void DownloadImg(String url) {
        /**
         * 上下文、下载路径、保存路径、传递参数(暂不要)
         */
        TCHttpUtil.httpDownloadFile(MyApp.getMycontext(), url, MeDao.ME_IMAGE,null);
    }

    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(new String(responseBody));
            // The status inside the body, not the HTTP code, decides success; any value other than
            // 200 is reported with its number.
            int status = (int) jsonObject.get("status");
           Log.i(TAG,jsonObject.toString()+"成功！");
            if (status == 200) {

                JSONObject data = (JSONObject) jsonObject.get("data");
                //请求个人信息完成

                String employeeName = data.isNull("employeeName") ? null : (String) data.get("employeeName");
                // Null or missing fields fall back to defaults: 0 for employType here, and a
                // single space for name and phone below, so MeOrder never holds null for these
                // three.
                int employType = data.isNull("employType") ? 0 : (Integer) data.get("employType");
                String mobilePhone = data.isNull("mobilePhone") ? null : (String) data.get("mobilePhone");

                if (employeeName == null) employeeName = " ";
                if (mobilePhone == null) mobilePhone = " ";

               //构造MeOrder使用接口回调传值
                MeOrder meorder = new MeOrder();
                meorder.setName(employeeName);
                meorder.setType(employType);
                meorder.setMobile(mobilePhone);
                // The view is told to show contacts before it receives the data; the same MeOrder
                // is then persisted.
                iMeView.showContactsResult();       //显示联系
                iMeView.initansy(meorder);

                /*保存<MeOrder>数据*/
                MeDao.setAccessMe(meorder);

            } else {
                iMeView.erray(" 错误 ："+status);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse errors reach the view with the exception message.
            iMeView.erray(" 错误 ："+e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        // Only the HTTP status code, as text, reaches the view.
        iMeView.erray(statusCode+"");
       Log.i(TAG,"statuscode :"+statusCode+"!!");
    }
}
