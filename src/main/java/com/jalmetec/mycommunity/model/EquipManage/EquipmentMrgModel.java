/*
 * Loads the equipment category and community area lists for a search screen, then runs equipment
 * searches and turns each result into row maps for a list. init chains two requests: the category
 * list first, then the area list, which is sent from the first handler's finally block. Each list
 * is kept as raw JSON array text, and showTyping is called once the chain ends, whichever way it
 * ends. isLoading is set by init and by each search and cleared when that work finishes. A search
 * call made while it is set returns at once. Searches use this object as the handler, so onSuccess
 * rebuilds devList in place and onFailure passes the error to the view.
 */
package com.jalmetec.mycommunity.model.EquipManage;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.Equipment;
import com.jalmetec.mycommunity.iview.EquipManage.IEquipmentMrgView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EquipmentMrgModel extends TCHttpUtil.TCJsonArrayResponseHandler {
    private IEquipmentMrgView iEquipmentMrgView = null;

    /**
     * True while init's chain or a search is waiting for a reply. The search methods drop calls
     * while it is set rather than queue them.
     */
    private boolean isLoading;
    //搜索到的设备列表
    private List<Map<String, Object>> devList = null;


    /**
     * Returns the live list, which each successful search empties and refills in place.
     */
    public List<Map<String, Object>> getDevList() {
        return devList;
    }

    /**
     * Both strings stay null if their request fails, throws while reading, or returns an empty
     * array, so callers of the getters can get null.
     */
    private String devTypeJsonString;
    private String areaTypeJsonString;

    public EquipmentMrgModel(IEquipmentMrgView iEquipmentMrgView) {
        this.iEquipmentMrgView = iEquipmentMrgView;
        // The field starts out null at construction, so this always takes the else branch and
        // creates an empty list.
        if (null != devList) {
            devList.clear();
        } else {
            devList = new ArrayList<>();
        }
    }

    public String getDevTypeJsonString() {
        return devTypeJsonString;
    }

    public String getAreaTypeJsonString() {
        return areaTypeJsonString;
    }

    public void init() {
        isLoading = true;
        iEquipmentMrgView.loading();
        JSONObject obj = new JSONObject();
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.16:8080/tc-appserver/ws/equipmentCategoryService/selectByCon",
                obj,
                new TCHttpUtil.TCJsonArrayResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, JSONObject json) {
                        try {
                            JSONArray data = json.getJSONArray("data");
                            // An empty array leaves the string as it was, so a list loaded earlier
                            // is not replaced by an empty one.
                            if (data != null && data.length() > 0) {
                                devTypeJsonString = data.toString();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // the area list is requested whether or not the type list could be read
                            TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                                    "http://203.0.113.16:8080/tc-appserver/ws/communityAreaService/selectCommunityAreaByToken",
                                    new JSONObject(),
                                    new TCHttpUtil.TCJsonArrayResponseHandler() {
                                        @Override
                                        public void onSuccess(int statusCode, JSONObject json) {
                                            try {
                                                JSONArray data = json.getJSONArray("data");
                                                if (data != null && data.length() > 0) {
                                                    areaTypeJsonString = data.toString();
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            } finally {
                                                // Runs even if reading the area list threw, so the
                                                // screen never stays in its loading state after a
                                                // reply.
                                                isLoading = false;
                                                iEquipmentMrgView.showTyping();
                                            }
                                        }

                                        // An area failure still ends the loading state. The
                                        // category string may already be set and stays available.
                                        @Override
                                        public void onFailure(int statusCode, String content) {
                                            isLoading = false;
                                            iEquipmentMrgView.showTyping();
                                        }
                                    });
                        }
                    }

                    // A category failure ends the chain here, so the area list is never requested
                    // and both strings keep their earlier values.
                    @Override
                    public void onFailure(int statusCode, String content) {
                        isLoading = false;
                        iEquipmentMrgView.showTyping();
                    }
                });
    }

    /**
     * curFragmentType 0 sends the text as equipmentName, and any other value sends it as
     * equipmentTypeCode. Both kinds of search share one endpoint, and the reply goes to this
     * object's onSuccess or onFailure.
     */
    public void searchByProperty(final String searchText, final int curFragmentType) {
        if (isLoading) {
            return;
        }
        JSONObject reqObject = new JSONObject();
        try {
            if (curFragmentType == 0) {
                reqObject.put("equipmentName", searchText);
            } else {
                reqObject.put("equipmentTypeCode", searchText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isLoading = true;
        iEquipmentMrgView.loading();
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.16:8080/tc-appserver/ws/equipmentService/selectByCon",
                reqObject,
                this);
    }

    /**
     * Same flow as searchByProperty but keyed on equipmentId and sent to its own endpoint. The
     * same isLoading guard drops the call while another request is waiting.
     */
    public void searchByEquipmentId(final String searchText) {
        if (isLoading) {
            return;
        }
        JSONObject reqObject = new JSONObject();
        try {
            reqObject.put("equipmentId", searchText);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        isLoading = true;
        iEquipmentMrgView.loading();
        TCHttpUtil.httpPostJsonStringByToken(MyApp.getMycontext(),
                "http://203.0.113.16:8080/tc-appserver/ws/equipmentService/selectByEquipmentId",
                reqObject,
                this);
    }

    @Override
    public void onSuccess(int statusCode, JSONObject json) {
        // Cleared in place so anyone holding the list from getDevList sees the new contents.
        if (null != devList) {
            devList.clear();
        } else {
            devList = new ArrayList<>();
        }
        try {
            // isNull is true when "data" is absent or JSON null. devList then stays empty and
            // showing is still called, so the view shows an empty result.
            if (!json.isNull("data")) {
                // The anonymous TypeToken subclass keeps the generic element type that Gson needs
                // to build Equipment objects instead of plain maps.
                Type type = new TypeToken<LinkedList<Equipment>>() {
                }.getType();
                Gson instance = new Gson();
                String value = json.getJSONArray("data").toString();
                LinkedList<Equipment> equips = instance.fromJson(value, type);
                for (Equipment equip : equips) {
                    // JSON null elements come back from Gson as null and are skipped. For example,
                    // a data array of object, null, object gives two rows.
                    if (null != equip) {
                        //生成 map，添加到 devList
                        Map<String, Object> item = new HashMap<>();
                        item.put("equip", equip);
                        // Each row holds the whole Equipment under "equip" plus three display
                        // fields: eqNo under dev_list_num, factoryNo under dev_list_type and
                        // eqName under dev_list_name.
                        item.put("dev_list_num", equip.getEqNo());
                        item.put("dev_list_type", equip.getFactoryNo());
                        item.put("dev_list_name", equip.getEqName());
                        devList.add(item);
                    }
                }
            }

            iEquipmentMrgView.showing();
        } catch (JSONException e) {
            e.printStackTrace();
            iEquipmentMrgView.error(statusCode, e.getMessage());
        } finally {
            // Cleared on both the success and the exception paths so that later searches are not
            // blocked.
            isLoading = false;
        }
    }

    @Override
    public void onFailure(int statusCode, String content) {
        isLoading = false;
        iEquipmentMrgView.error(statusCode, content);
    }
}
