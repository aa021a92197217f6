/*
 * Sends an edit of an existing car-owner registration and reports the outcome through the
 * modifyRetuen callback of an AddCarView. OpenRequest builds the same five fields as the add
 * request plus the record id, then posts them with this object as the response handler.
 */
package com.jalmetec.mycommunity.model.carportmagr;

import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.CarOrder;
import com.jalmetec.mycommunity.iview.carportmagr.AddCarView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONObject;

public class ModifyCarModle extends TCHttpUtil.TCJsonArrayResponseHandler {

    private CarOrder carOrder;
    private AddCarView addCarView;

    public ModifyCarModle(CarOrder carOrder,AddCarView addCarView){

        this.carOrder = carOrder;
        this.addCarView = addCarView;
    }

    public void OpenRequest(){
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is the only key this request sends beyond those of a new registration.
            jsonObject.put("id",carOrder.getId());
            jsonObject.put("plateNo",carOrder.getPlateNo());
            jsonObject.put("linkMan",carOrder.getLinkMan());
            jsonObject.put("linkManTel",carOrder.getLinkManTel());
            jsonObject.put("linkManAddress",carOrder.getLinkManAddress());
            jsonObject.put("drivingLicensePhoto",carOrder.getDrivingLicensePhoto());
        }catch (Exception e){
            e.printStackTrace();
        }

        Log.i("AddCarModle",jsonObject.toString());
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/carOwnerRegistrationServer/modifyCarRegitration",jsonObject,
                this);
    }

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        Log.i("AddCarModle",response.toString());
        addCarView.modifyRetuen(true,"修改成功！");
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        // The server's msg is dropped here; the view always gets the same fixed failure text,
        // while the add request forwards msg to its view.
        addCarView.modifyRetuen(false,"修改失败！");
    }

}
