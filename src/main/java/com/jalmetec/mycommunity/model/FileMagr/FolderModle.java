/*
 * Fetches the list of document types and gives the view their names and ids. OpenRequest posts an
 * empty JSON body through the token request. onSuccess rebuilds two parallel lists from the
 * response's data array.
 */
package com.jalmetec.mycommunity.model.FileMagr;

import android.util.Log;

import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.iview.File.IFolderView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FolderModle extends  TCHttpUtil.TCJsonArrayResponseHandler {
    private IFolderView ifolderview;
    private  ArrayList<String> folder = new ArrayList<>();
    private  ArrayList ids = new ArrayList<>();

    public FolderModle(IFolderView ifolderview) {
        this.ifolderview =ifolderview;
    }
    public void OpenRequest(){
        JSONObject jsonObject = new JSONObject();

        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),"http://203.0.113.10:8080/tc-appserver/ws/documentService/queryDocumentType",jsonObject,this);

    }
        @Override
        public void onSuccess(int statusCode, JSONObject response) {
            try {
                Log.i("data",response.toString());
                JSONArray data = response.getJSONArray("data");
                if (data.length()!=0){
                    // Both lists are rebuilt on each response, so the entries at index i in folder
                    // and ids come from the same item. An empty data array leaves the previous
                    // lists in place and never calls the view.
                    folder = new ArrayList<String>(data.length());
                    ids = new ArrayList<>(data.length());
                    for (int i=0;i<data.length();i++){
                        JSONObject folderarray= data.getJSONObject(i);
                        Log.i("documentTypeName","" +folderarray.getInt("id"));
                        folder.add(folderarray.getString("documentTypeName"));
                        ids.add(folderarray.getInt("id"));
                    }
                    ifolderview.showReturn(folder,ids);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Failures are only logged; the view gets no callback.
         */
        @Override
        public void onFailure(int statusCode, String responseBody) {
            Log.i("return",responseBody+""+statusCode);
        }
}
