/*
 * Queries the document list, filtered by type, name and upload time range, and passes the result
 * to an IFileView. The filters are fixed in the constructor. OpenRequest supplies the page and row
 * count, records the view and posts the query with this object as the response handler. onSuccess
 * and onFailure call back into the view stored by the latest OpenRequest, so OpenRequest must run
 * before any response arrives.
 */
package com.jalmetec.mycommunity.model.FileMagr;

import android.util.Log;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.FileOrder;
import com.jalmetec.mycommunity.iview.File.IFileView;
import com.jalmetec.mycommunity.ui.activity.filemagr.FileActivity;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileModle extends TCHttpUtil.TCHttpResponseHandler{
    private IFileView fileActivity;
    private final static String TAG = "FileModle";
    private  int documentTypeId;
    private  String documentName;
    private  String uploadTimeBegin;
    private  String uploadTimeEnd;

    /**
     * A documentTypeId of 0, or a null or empty string, means that filter is left out of the
     * request.
     */
    public FileModle(int documentTypeId, String documentName, String uploadTimeBegin, String uploadTimeEnd) {
        this.documentTypeId = documentTypeId;
        this.documentName = documentName;
        this.uploadTimeBegin = uploadTimeBegin;
        this.uploadTimeEnd = uploadTimeEnd;
    }

    public void OpenRequest(FileActivity fileActivity,int page,int rows){
        this.fileActivity =fileActivity;
        // Times are expected as "yyyy-MM-dd HH:mm" in the device's default time zone and are sent
        // as epoch milliseconds.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm" );
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",SharePreferenceUtils.getAccessToken());
            if (documentTypeId!=0){
                jsonObject.put("documentTypeId",documentTypeId);
            }
            if (documentName!=null&&!documentName.equals("")){
                jsonObject.put("documentName",documentName);

            }
            if (uploadTimeBegin!=null&&!uploadTimeBegin.equals("")){
                // The begin time is sent as a string of the millisecond value, while the end time
                // below is put as a number.
                jsonObject.put("uploadTimeBegin", ""+sdf.parse(String.valueOf(uploadTimeBegin)).getTime());
            }
            if (uploadTimeEnd!=null&&!uploadTimeEnd.equals("")){
                jsonObject.put("uploadTimeEnd",sdf.parse(String.valueOf(uploadTimeEnd)).getTime());
            }
            // A page or rows value of 0 leaves that field out of the request.
            if (page!=0){
                jsonObject.put("page", page);
            }
            if (rows!=0){
                jsonObject.put("rows", rows);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.i(TAG,jsonObject.toString());
        TCHttpUtil.httpPostJsonString(MyApp.getMycontext(), "http://203.0.113.10:8080/tc-appserver/ws/documentService/queryList", jsonObject.toString(), this);
    }
    @Override
    public void onSuccess(int statusCode, byte[] responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody));
            List<FileOrder> fileOrders = new ArrayList<>();
            Log.i("sadsa", "!!" + jsonObject.toString());
            JSONObject jsonObject1=jsonObject.getJSONObject("data");
            JSONArray file=jsonObject1.getJSONArray("list");
            Gson gson = new Gson();
            Log.i(TAG,"File"+file.toString());
            // An empty list and an unparsable response both end in shownofile, so the view cannot
            // tell them apart.
            if (file.length()>0){
                for (int i=0;i<file.length();i++ ){
                    String json= file.getString(i);
                    FileOrder fileOrder =gson.fromJson(json, FileOrder.class);
                    fileOrders.add(fileOrder);
                }
                fileActivity.showReturn(fileOrders);
            }else {
                fileActivity.shownofile();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fileActivity.shownofile();
        }
    }

    @Override
    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
        Log.i(TAG,"statuscode :"+statusCode+"!!");
        // Network failures also show the no-file state; the status code is only logged.
        fileActivity.shownofile();
    }
}
