/*
 * Loads the employee directory from the server, keeps it in memory and serves filtered views of it
 * to an IContactsView. startLoadContacts posts a request with this object as its response handler.
 * onSuccess then parses the "data" array into baseAll and baseList, copies everything into
 * searchContacts and asks the view to redraw. quicklySearch filters baseAll by pinyin or phone
 * number, mySearch and returnback move into and out of a contact's children, and importAddrBook
 * writes the contacts marked for download into the device address book. The view reads
 * searchContacts through getSearchContacts, and the search and navigation methods refill that list
 * in place.
 */
package com.jalmetec.mycommunity.model;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.pinyinsearch.util.QwertyUtil;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.Contacts;
import com.jalmetec.mycommunity.iview.IContactsView;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsModel extends TCHttpUtil.TCJsonArrayResponseHandler {
    /**
     * Parsing fills both lists with the same Contacts objects. Search scans baseAll, while resets
     * and back navigation use baseList.
     */
    private List<Contacts> baseList = null;
    private List<Contacts> baseAll = null;
    private List<Contacts> searchContacts = null;
    private Contacts mContact = null;
    /**
     * Holds the first key that found no match. A later key containing it is assumed to find
     * nothing as well, so the search returns early and the empty result stays.
     */
    private StringBuffer mFirstNoSearchResultInput = null;

    private IContactsView iContactsView;
    private Context context;

    public ContactsModel(IContactsView iContactsView) {
        this.iContactsView = iContactsView;
        this.context = MyApp.getMycontext();

        // The fields are still null inside the constructor, so each of these checks takes the
        // branch that creates the list.
        if (null != baseList) {
            baseList.clear();
        } else {
            baseList = new ArrayList<>();
        }
        if (null != baseAll) {
            baseAll.clear();
        } else {
            baseAll = new ArrayList<>();
        }

        if (null != searchContacts) {
            searchContacts.clear();
        } else {
            searchContacts = new ArrayList<>();
        }

        if (null == mFirstNoSearchResultInput) {
            mFirstNoSearchResultInput = new StringBuffer();
        } else {
            mFirstNoSearchResultInput.delete(0,mFirstNoSearchResultInput.length());
        }

    }

    public List<Contacts> getSearchContacts() {
        return searchContacts;
    }

    /**
     * A null or empty key restores the full top-level list instead of filtering.
     */
    public void quicklySearch(String key) {
        if (TextUtils.isEmpty(key)) {
            qwertySearch(null);
        } else {
            qwertySearch(key);
        }
        iContactsView.showContactsList(false);
    }

    /**
     * 开始加载通讯录
     */
    public void startLoadContacts() {
        // Without a network only a message is shown; no request is sent and no loading state
        // appears.
        if (!MyApp.isNetWorkAvailable()) {
            iContactsView.showContactsResult("o(>\ufe4f<)o 没有网络了");
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deptId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This model is the response handler, so results arrive in onSuccess and onFailure below.
        // The request body always carries deptId 1.
        TCHttpUtil.httpPostJsonStringByToken(context,
                "http://203.0.113.10:8080/tc-appserver/ws/userEmployeeInfoService/selectByCon", jsonObject, ContactsModel.this);
        iContactsView.showLoading();
    }

    /**
     * 显示所选联系人下的子联系人
     *
     * @param selectContacts 选择了那个子联系人
     */
    public void mySearch(Contacts selectContacts) {
        // Contacts of type 3 or above are not opened. Opened ones are remembered in mContact,
        // which returnback relies on.
        if (selectContacts.getType() >= 3) {
            return;
        }
        mContact = selectContacts;

        if (searchContacts != null) {
            searchContacts.clear();
        } else {
            searchContacts = new ArrayList<>();
        }

        searchContacts.addAll(selectContacts.getmContacts());
        iContactsView.showContactsList(true);
    }

    private void qwertySearch(String key) {
        if (key == null) {
            if (searchContacts != null) {
                searchContacts.clear();
            } else {
                searchContacts = new ArrayList<>();
            }
            searchContacts.addAll(baseList);
            mFirstNoSearchResultInput.delete(0,mFirstNoSearchResultInput.length());

            return;
        }
        // Example: if "138x" matched nothing, then "138xy" contains it and returns at once, while
        // "13" clears the marker and searches again.
        if(mFirstNoSearchResultInput.length()>0){
            if(key.contains(mFirstNoSearchResultInput.toString())){
                return;
            }else{
                mFirstNoSearchResultInput.delete(0,mFirstNoSearchResultInput.length());
            }
        }
        if (searchContacts != null) {
            searchContacts.clear();
        } else {
            searchContacts = new ArrayList<>();
        }
        for (Contacts contact : baseAll) {
            // A contact matches on its pinyin search unit through QwertyUtil, or on a substring of
            // the main phone or of mobile2 or mobile3 when those are non-null. getmPhoneNumber
            // must not be null.
            if (QwertyUtil.match(contact.getmNamePinyinSearchUnit(), key) || contact.getmPhoneNumber().contains(key)
                    || (null != contact.getMobile2() && contact.getMobile2().contains(key))
                    || (null != contact.getMobile3() && contact.getMobile3().contains(key))) {
                searchContacts.add(contact);
            }
        }
        // Only the first empty-result key is recorded. It stays until a key that does not contain
        // it, or a null key, clears it.
        if(searchContacts.size()<=0&&mFirstNoSearchResultInput.length()<=0){
            mFirstNoSearchResultInput.append(key);
        }
    }

    /**
     * Prefixes '#' to names that do not start with an ASCII letter: "Amy" stays as it is, "9Lee"
     * becomes "#9Lee", and null or empty gives null.
     */
    private String praseSortKey(String name) {
        if (name == null || name.length() <= 0) {
            return null;
        }
        if ((name.charAt(0) < 'a' || name.charAt(0) > 'z') && (name.charAt(0) < 'A' || name.charAt(0) > 'Z')) {
            return '#' + name;
        }
        return name;
    }

    private void parseContactsJson(JSONArray jsonArray) {
        List<Contacts> lstContacts = new ArrayList<>();
        List<Contacts> sortContacts = new ArrayList<>();
        // Clearing first makes a reload replace the lists rather than append to them. A
        // JSONException part-way through keeps the entries parsed so far.
        baseAll.clear();
        baseList.clear();

        try {

            for (int i = 0; i < jsonArray.length(); i++) {
                Contacts contacts = new Contacts();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // employType arrives as a string. A non-numeric value throws
                // NumberFormatException, which the JSONException catch below does not handle.
                contacts.setType(Integer.valueOf(jsonObject.getString("employType")));

                contacts.setmName(jsonObject.getString("employeeName"));

                contacts.setMobile(jsonObject.getString("mobilePhone"));

                contacts.setMobile2(jsonObject.getString("mobilePhone2"));

                contacts.setMobile3(jsonObject.getString("mobilePhone3"));

                // mobilePhone is stored both as mobile and as the phone number; search and import
                // read the latter.
                contacts.setmPhoneNumber(jsonObject.getString("mobilePhone"));

                contacts.initContact();
                baseAll.add(contacts);
                baseList.add(contacts);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onSuccess(int statusCode, JSONObject jsonObject) {
        try {
            // A missing or non-array "data" jumps to the catch block and shows the same message as
            // a network failure.
            parseContactsJson(jsonObject.getJSONArray("data"));
            if (jsonObject.getJSONArray("data").length() == 0){
                Log.i("ContactsModel", "date: null");
            }
            Log.i("ContactsModel", "date: " + jsonObject.getJSONArray("data"));
            // After a load the search list shows everything, with the no-result marker cleared.
            qwertySearch(null);
            iContactsView.showContactsList(false);
            iContactsView.setmFirstRefreshView(false);
        } catch (JSONException e) {
            e.printStackTrace();
            iContactsView.showContactsResult("o(>\ufe4f<)o 这里面有毒");
        }
    }

    @Override
    public void onFailure(int statusCode, String responseString) {
        iContactsView.showContactsResult("o(>\ufe4f<)o 这里面有毒");

    }

    /**
     * 添加联系人到系统通讯录
     */
    private void addContacts(String name, String phoneNumber) {
        // Inserts an empty raw contact to get its id, then adds a name row and a phone row under
        // that id. In ContactsContract, phone type 2 means mobile.
        Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        Uri newUri = resolver.insert(uri, values);
        long contact_id = ContentUris.parseId(newUri);

        uri = Uri.parse("content://com.android.contacts/data");

        values.put("raw_contact_id", contact_id);
        values.put("mimetype", "vnd.android.cursor.item/name");
        values.put("data2", name);
        resolver.insert(uri, values);

        // Cleared so that the name row's fields do not carry over into the phone row.
        values.clear();

        values.put("raw_contact_id", contact_id);
        values.put("mimetype", "vnd.android.cursor.item/phone_v2");
        values.put("data2", "2");
        values.put("data1", phoneNumber);
        resolver.insert(uri, values);
    }

    /**
     * Every flagged contact is inserted as a new entry, with no check for entries already in the
     * address book. The return value is the number of inserts.
     */
    public int importAddrBook() {
        int downCount = 0;
        for (Contacts temp : baseAll) {
            if (temp.isDownload()) {
                addContacts(temp.getmName(), temp.getmPhoneNumber());
                downCount++;
            }
        }
        return downCount;
    }

    /**
     * Because parsing puts the same objects into baseList and baseAll, clearing the flags here
     * covers both lists.
     */
    public void cleandownload() {
        for (Contacts contacts : baseList) {
            contacts.setDownload(false);
        }
    }

    /**
     * Requires mySearch to have set mContact. A type below 2 goes back to the top-level list and
     * returns false. Otherwise the method shows the children of each baseList entry that shares
     * mContact's position and returns true.
     */
    public boolean returnback() {
        if (searchContacts != null) {
            searchContacts.clear();
        } else {
            searchContacts = new ArrayList<>();
        }
        if (mContact.getType() < 2) {
            searchContacts.addAll(baseList);
            return false;
        }
        for (Contacts contacts : baseList) {
            if (contacts.getmPosition().equals(mContact.getmPosition())) {
                searchContacts.addAll(contacts.getmContacts());
                mContact = contacts;
            }
        }
        return true;
    }

    /**
     * Checks the visible list first, then the whole directory, for any contact marked for
     * download.
     */
    public boolean hasSelect() {
        for (Contacts contact : searchContacts) {
            if (contact.isDownload()) {
                return true;
            }
        }
        for (Contacts contact : baseAll) {
            if (contact.isDownload()) {
                return true;
            }
        }
        return false;
    }

}
