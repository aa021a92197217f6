/*
 * Sends a discount request for one fee record and reports the server's verdict to an
 * IFeeDiscountView. requestData puts the record's id, time frame, the building and the current
 * user into a param object nested inside resData, then posts it. An anonymous handler parses the
 * reply. On success it passes the new debtor value back with the caller's list position, so the
 * view can update that row; every other outcome ends in onFeeDiscountFailure with a message.
 */
package com.jalmetec.mycommunity.model.FileMagr;

import android.text.TextUtils;

import com.jalmetec.mycommunity.bean.FeesMgrContentInfo;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.Fee.IFeeDiscountView;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class FeeDiscountModle {
    private IFeeDiscountView iview;
    public FeeDiscountModle(IFeeDiscountView iview){
        this.iview = iview;
    }
    /**
     * position is never sent to the server; it is only carried through to onFeeDiscountSuccess.
     */
    public void requestData(final FeesMgrContentInfo object,String buildingId,final int position){
        JSONObject jsonObject = new JSONObject();
        JSONObject resDataObject = new JSONObject();
        JSONObject paramObject = new JSONObject();
        String feeTradeDebtors = object.getFeeTradeDebtors();
        try {
            paramObject.put("id",object.getId());
            //折扣率
            double d = 0.67;
            paramObject.put("discountRatio",d);
            //备注
            paramObject.put("remark","折扣");
            paramObject.put("userId", SharePreferenceUtils.getAccessUserID());
            paramObject.put("costGenerationTime",object.getFeeTimeframe());
            paramObject.put("buildingId",buildingId);

            // The last character of the stored debtor value is dropped, e.g. "abc," becomes "abc";
            // an empty value would make substring(0, -1) throw StringIndexOutOfBoundsException.
            paramObject.put("oldFeeTradeDebtors",feeTradeDebtors.substring(0,feeTradeDebtors.length()-1));
            resDataObject.put("param",paramObject);
            // The file, image and paging fields are the same constant values on every discount
            // request.
            resDataObject.put("fileInfo","");
            resDataObject.put("fromSize",0);
            resDataObject.put("imageStr","");
            resDataObject.put("operTpe",4);
            resDataObject.put("pageNo",1);
            resDataObject.put("pageSize",10);
            jsonObject.put("resData",resDataObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put above failed, the partly built object is still posted.
        LogUtil.i("jsonObject==" + jsonObject);
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8081/tcGroupClient/v1/feeChargeResultData/getFeeChargeResultData", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                if (responseBody!=null){
                    try {
                        String json = new String(responseBody);
                        LogUtil.i("json==" + json);
                        JSONObject jsonObject = new JSONObject(json);
                        // There are two levels of status. returnCode must be "OK", and then
                        // obj.errcode decides the outcome; only errcode "1" with a non-null result
                        // counts as success.
                        if (TextUtils.equals("OK",jsonObject.getString("returnCode"))){
                            JSONObject  object = jsonObject.getJSONObject("obj");
                            String errcode =object.getString("errcode");
                            String errmsg =object.getString("errmsg");
                            if (TextUtils.equals("1",errcode)&&!object.isNull("result")){
                                JSONObject config = object.getJSONObject("result");
                                String newFeeTradeDebtors = config.getString("newFeeTradeDebtors");
                                iview.onFeeDiscountSuccess(newFeeTradeDebtors, position);
                            }else if (TextUtils.equals("7", errcode)){
                                iview.onFeeDiscountFailure("每个房产每期只能打折一次!");
                            }else{
                                iview.onFeeDiscountFailure(errmsg);
                            }
                        }else{
                            iview.onFeeDiscountFailure("数据加载错误!");
                        }
                    } catch (JSONException e) {
                        // A parse error, a non-OK returnCode and a null body all produce the same
                        // generic failure message.
                        iview.onFeeDiscountFailure("数据加载错误!");

                        e.printStackTrace();
                    }
                }else{
                    iview.onFeeDiscountFailure("数据加载错误!");
                }

            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                // Network failures get their own message, separate from bad replies.
                iview.onFeeDiscountFailure("网络加载失败!");
            }
        });


    }
}
