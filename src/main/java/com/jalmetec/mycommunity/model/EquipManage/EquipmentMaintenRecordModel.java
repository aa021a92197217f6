/*
 * Fetches the care records that belong to one task association key and keeps them in a list that
 * the view reads after it is notified. requestMaintenRecord shows a waiting indicator, empties the
 * list and posts the key. Its anonymous handler turns each element of "data" into a MaintenRecrod
 * with Gson, adds it to the list, then hides the indicator and calls showRecord. On a parse or
 * network failure it hides the indicator and shows a short toast with the failure text.
 * MaintenRecrod holds one record and formats its task type and deal time for display.
 */
package com.jalmetec.mycommunity.model.EquipManage;

import android.widget.Toast;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.iview.EquipManage.IEquipmentMaintenRecordView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentMaintenRecordModel {
    public IEquipmentMaintenRecordView iEquipmentMaintenRecordView;

    /**
     * Shared with the view through the getter below, which returns this same list and not a copy,
     * so the view sees every change made here.
     */
    private List<MaintenRecrod> maintenRecrods = new ArrayList<>();

    public List<MaintenRecrod> getMaintenRecrods() {
        return maintenRecrods;
    }

    public EquipmentMaintenRecordModel(IEquipmentMaintenRecordView iEquipmentMaintenRecordView) {
        this.iEquipmentMaintenRecordView = iEquipmentMaintenRecordView;
    }

    public void requestMaintenRecord(String taskAssociate) {
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("taskAssociate", taskAssociate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iEquipmentMaintenRecordView.showWaitting();
        // Emptied before the request goes out, so older results never mix with new ones and the
        // view reads an empty list until the reply is parsed.
        maintenRecrods.clear();
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.16:8080/tc-appserver/ws/taskCareService/selectByTaskAssociate",
                reqObject,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject json) {
                        try {
                            // getJSONArray throws when "data" is missing or is not an array, which
                            // lands in the catch below.
                            JSONArray jsonArray = json.getJSONArray("data");
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // getString on an object element yields its JSON text, which Gson
                                // maps onto the fields of MaintenRecrod by name. If a later
                                // element fails, the records already added stay in the list.
                                MaintenRecrod maintenRecrod = gson.fromJson(jsonArray.getString(i), MaintenRecrod.class);
                                maintenRecrods.add(maintenRecrod);
                            }
                            iEquipmentMaintenRecordView.hideWaitting();
                            iEquipmentMaintenRecordView.showRecord();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            iEquipmentMaintenRecordView.hideWaitting();
                            Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R.string.get_equipment_mainten_record_fail), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content) {
                        iEquipmentMaintenRecordView.hideWaitting();
                        Toast.makeText(MyApp.getMycontext(), MyApp.getMycontext().getString(R.string.get_equipment_mainten_record_fail), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Gson fills these package-private fields by reflection from JSON keys of the same names, and
     * a missing key leaves its default of null or 0. createTime is stored but no getter exposes
     * it.
     */
    public static class MaintenRecrod implements Serializable {
        String taskAssociate;
        String taskNo;
        int taskType;
        String userName;
        long createTime;
        long dealTime;

        public String getTaskAssociate() {
            return taskAssociate;
        }

        public String getTaskNo() {
            return taskNo;
        }

        /**
         * The stored int code is turned into display text through WorkTask.WorkTaskType.fromInt.
         */
        public String getTaskType() {
            return (WorkTask.WorkTaskType.fromInt(taskType)).getString();
        }

        public String getUserName() {
            return userName;
        }

        /**
         * dealTime is read as epoch milliseconds. 0, which is also the value when the key was
         * absent, gives an empty string. Any other value gives yyyy-MM-dd text in the device's
         * default time zone.
         */
        public String getDealTime_String() {
            if (dealTime == 0) {
                return "";
            }
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(dealTime));
        }
    }
}
