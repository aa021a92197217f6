/*
 * Searches car-owner registrations by free text and hands the matches to a SelCarView. OpenRequest
 * posts the search string with this object as the response handler; onSuccess turns each element
 * of the reply's data array into a CarOrder with Gson, appends it to arrayList and passes that
 * list to showReturn.
 */
package com.jalmetec.mycommunity.model.carportmagr;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.CarOrder;
import com.jalmetec.mycommunity.iview.carportmagr.SelCarView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelCarModle extends TCHttpUtil.TCJsonArrayResponseHandler {
    private SelCarView selCarView;

    /**
     * Created once per instance and not cleared between replies, so a second successful reply on
     * the same object appends to the earlier results.
     */
    ArrayList<CarOrder> arrayList = new ArrayList<CarOrder>();

    public SelCarModle(SelCarView selCarView){
        this.selCarView = selCarView;
    }

    public void OpenRequest(String searchContent){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("searchContent",searchContent);
        }catch (Exception e){
            e.printStackTrace();
        }

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.10:8080/tc-appserver/ws/carOwnerRegistrationServer/queryCarRegitration",
                jsonObject,this);
        Log.i("SelCarModle","http://203.0.113.10:8080/tc-appserver/ws/carOwnerRegistrationServer/queryCarRegitration"+
                jsonObject.toString());

    }

    @Override
    public void onSuccess(int statusCode, JSONObject response) {
        Log.i("SelCarModle",response.toString());
        try {
            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++){
                Gson gson = new Gson();
                // Each element is turned back into JSON text so Gson can map it onto CarOrder
                // fields by name.
                CarOrder carOrder = gson.fromJson(jsonArray.get(i).toString(), CarOrder.class);
                arrayList.add(carOrder);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }

        Log.i("SelCarModle",arrayList.toString());
        selCarView.showReturn(arrayList);
    }

    @Override
    public void onFailure(int statusCode, String msg) {

    }

}
