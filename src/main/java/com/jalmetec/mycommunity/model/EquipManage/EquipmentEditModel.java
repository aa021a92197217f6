/*
 * Sends insert, update or delete requests for one equipment record to the server and reports
 * progress and outcome to an edit view. The model is its own response handler, so the code kept in
 * operatType when a request is sent is what onSuccess hands to finishStatus: 1 for insert, 2 for
 * update, 3 for delete. A second request sent before the first reply arrives overwrites that code.
 */
package com.jalmetec.mycommunity.model.EquipManage;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.Equipment;
import com.jalmetec.mycommunity.iview.EquipManage.IEquipmentEditView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentEditModel extends TCHttpUtil.TCJsonArrayResponseHandler {
    private IEquipmentEditView iEquipmentEditView;
    private int operatType;

    public EquipmentEditModel(IEquipmentEditView iEquipmentEditView) {
        this.iEquipmentEditView = iEquipmentEditView;
    }

    /**
     * Turns the equipment into JSON text with Gson and parses it back into a JSONObject, since the
     * post helper takes a JSONObject. operatType 1 posts to the insert endpoint and 2 to the
     * update endpoint. Any other value sends nothing, yet loadingStatus is still called.
     */
    public void changeEquipment(Equipment equipment, int operatType) {
        Gson gson = new Gson();
        String str = gson.toJson(equipment);
        try {
            JSONObject json = new JSONObject(str);
            if (operatType == 1) {
                TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                        "http://203.0.113.16:8080/tc-appserver/ws/equipmentService/insert",
                        json, this);
                this.operatType = 1;
            } else if (operatType == 2) {
                TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                        "http://203.0.113.16:8080/tc-appserver/ws/equipmentService/update",
                        json, this);
                this.operatType = 2;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iEquipmentEditView.loadingStatus();
    }

    /**
     * Only the id is sent for a delete. The request goes out even if adding the id failed, and
     * then the body is empty.
     */
    public void deleteEquipment(Equipment equipment) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", equipment.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.16:8080/tc-appserver/ws/equipmentService/delete",
                obj, this);
        operatType = 3;
        iEquipmentEditView.loadingStatus();
    }

    /**
     * The response body and status code are ignored here, and only the stored operation code
     * reaches the view.
     */
    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        iEquipmentEditView.finishStatus(operatType);
    }

    @Override
    public void onFailure(int statusCode, String content) {
        iEquipmentEditView.errorStatus(statusCode, content);
    }
}
