/*
 * Lists contacts from ContactsModel, filters them as the user types, and opens a detail screen for
 * a tapped contact. The adapter is built on the model's search list; the activity only calls
 * notifyDataSetChanged and switches among the waiting, empty and list panels through the
 * IContactsView callbacks. Selection changes reported by the adapter show or hide a bottom
 * PopupWindow. Its "lead" button requests contacts permission under code 3, and once that is
 * granted, importAddrBook shows how many records the model imported. Page start and end are
 * reported to Umeng analytics in onResume and onPause.
 */
package com.jalmetec.mycommunity.ui.activity.contacts;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.Contacts;
import com.jalmetec.mycommunity.iview.IContactsView;
import com.jalmetec.mycommunity.model.ContactsModel;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.adapter.ContactsAdapter;
import com.umeng.analytics.MobclickAgent;

public class ContactsListActivity extends CheckPermissionsActivity implements IContactsView, ContactsAdapter.OnContactsAdapter, View.OnClickListener{

    @Bind(R.id.contacts_list)
    ListView contactsList;
    @Bind(R.id.contacts_result)
    LinearLayout contactsResult;
    @Bind(R.id.contacts_show)
    LinearLayout contactsShow;
    @Bind(R.id.contacts_rb)
    LinearLayout contactsRb;
    @Bind(R.id.contacts_search)
    EditText contactsSearch;
    @Bind(R.id.contacts_waiting)
    LinearLayout contactsWaiting;

    private ContactsAdapter contactsAdapter;
    private ContactsModel contactsModel;
    private PopupWindow window;
    /**
     * While true, edits to the search box do not call quicklySearch. setmFirstRefreshView switches
     * this, and onDestroy sets it back to true.
     */
    private boolean mFirstRefreshView=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contactslist_fragment);
        ButterKnife.bind(ContactsListActivity.this);
        setTitle(R.string.contactslist_title);
        contactsModel=new ContactsModel(this);
        // The adapter receives the model's search list here. Later changes are shown by calling
        // notifyDataSetChanged, never by passing the adapter a new list.
        contactsAdapter = new ContactsAdapter(this, contactsModel.getSearchContacts());
        contactsAdapter.setmOnContactsAdapter(this);
        contactsList.setAdapter(contactsAdapter);

        contactsSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mFirstRefreshView) {
                    String text = s.toString();
                    Log.i("ContactsListActivity","inputStr: "+text);
                    contactsModel.quicklySearch(text);
                }
            }
        });
        // Called last in onCreate, after the adapter and text watcher are attached.
        contactsModel.startLoadContacts();

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("通讯录");	 		// 统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("通讯录");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onDestroy() {
        // Dismisses the popup before super.onDestroy so it does not stay shown over the finishing
        // activity's window.
        if(window!=null&&window.isShowing()){
            window.dismiss();
        }
        super.onDestroy();
        mFirstRefreshView=true;
        contactsModel=null;
        contactsAdapter=null;
        window=null;
    }

    /**
     * Adapter callback for a tapped contact. The extra keys match those
     * ContactDetailActivity.initView reads, and that screen turns missing or "null" values into
     * blanks.
     */
    @Override
    public void onContacts(Contacts contacts) {
        Intent intent = new Intent();
        intent.setClass(ContactsListActivity.this, ContactDetailActivity.class);
        intent.putExtra("name",contacts.getmName());
        intent.putExtra("mobile",contacts.getmPhoneNumber());
        intent.putExtra("mobile2",contacts.getMobile2());
        intent.putExtra("mobile3",contacts.getMobile3());
        intent.putExtra("weichat",contacts.getWeichat());
        intent.putExtra("qq",contacts.getQq());
        intent.putExtra("email",contacts.getEmail());
        intent.putExtra("telephone",contacts.getTelephone());
        startActivity(intent);
    }

    /**
     * A new selection always shows the popup. A deselection dismisses it only when the model
     * reports nothing left selected, so unchecking one of several contacts keeps it open.
     */
    @Override
    public void onContactsCheck(boolean hasSelect) {
        if(hasSelect) {
            showPopwindow();
        } else {
            if(window!=null&&window.isShowing()){
                if(!contactsModel.hasSelect()){
                    window.dismiss();
                }
            }
        }
    }

    @Override
    public void onContactsCall(Contacts contacts) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+contacts.getmPhoneNumber())));
    }

    @Override
    public void onContactsSms(Contacts contacts) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("address", contacts.getmPhoneNumber());
            intent.putExtra("sms_body","");
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
    }
    /**
     * Shows the result panel and hides the waiting and list panels.
     */
    @Override
    public void showContactsResult(String contactsStatusDesc) {
        contactsResult.setVisibility(View.VISIBLE);
        contactsWaiting.setVisibility(View.GONE);
        contactsShow.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        contactsWaiting.setVisibility(View.VISIBLE);
        contactsResult.setVisibility(View.GONE);
        contactsShow.setVisibility(View.GONE);
    }

    /**
     * Refreshes the list, then picks a panel by row count. Any rows show the list, with
     * contacts_rb visible only when hasSelect is true; zero rows show the result panel. Does
     * nothing after onDestroy has nulled the adapter.
     */
    @Override
    public void showContactsList(boolean hasSelect) {
        if(contactsAdapter!=null) {
            contactsAdapter.notifyDataSetChanged();
            if(contactsAdapter.getCount()>0) {
                contactsWaiting.setVisibility(View.GONE);
                contactsResult.setVisibility(View.GONE);
                contactsShow.setVisibility(View.VISIBLE);
                if(hasSelect) {
                    contactsRb.setVisibility(View.VISIBLE);
                } else {
                    contactsRb.setVisibility(View.GONE);
                }
            } else {
                contactsWaiting.setVisibility(View.GONE);
                contactsShow.setVisibility(View.GONE);
                contactsResult.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Builds the popup on first use and reuses it afterwards, routing its cancel and lead buttons
     * to onClick(View). contactsWaiting only provides the window the popup is attached to at the
     * bottom. Showing is skipped if the popup is already visible, so repeated selections do not
     * stack it.
     */
    private void showPopwindow() {

        if(window==null) {
            View popview = LayoutInflater.from(this).inflate(R.layout.popwindowlayout, null);
            window = new PopupWindow(popview, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            window.setTouchable(true);
            ColorDrawable dw = new ColorDrawable(0xB0000000);
            window.setBackgroundDrawable(dw);
            window.setAnimationStyle(R.style.mypopwindow_anim_style);
            TextView cancel = (TextView) popview.findViewById(R.id.cancel);
            TextView lead = (TextView) popview.findViewById(R.id.lead);
            cancel.setOnClickListener(this);
            lead.setOnClickListener(this);
        }

        if(!window.isShowing()) {
            window.showAtLocation(contactsWaiting, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Either popup button dismisses the popup, then calls contactsModel.cleandownload and
     * refreshes the list. lead also requests the contacts permissions with code 3, which
     * permissionsGrantededNext matches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel:

                break;
            case R.id.lead:
                checkPermissions(3, CheckPermissionsActivity.PERMISSIONS_CONTACTS);
                break;
        }
        if(window!=null&&window.isShowing()){
            window.dismiss();
        }
        contactsModel.cleandownload();
        contactsAdapter.notifyDataSetChanged();

    }
    /**
     * Shows a toast with the count returned by contactsModel.importAddrBook; it is reached from
     * permissionsGrantededNext for code 3.
     */
    public void importAddrBook() {
        Toast.makeText(ContactsListActivity.this,"导入通讯录"+contactsModel.importAddrBook()+"条记录",Toast.LENGTH_SHORT).show();
    }
    /**
     * Bound to contacts_rb. The value returned by returnback decides whether contacts_rb stays
     * visible when the list is redrawn.
     */
    @OnClick(R.id.contacts_rb)
    public void onClick() {
        showContactsList(contactsModel.returnback());
    }

    /**
     * IContactsView setter for mFirstRefreshView; search-as-you-type starts only once this has
     * been set to false.
     */
    @Override
    public void setmFirstRefreshView(boolean mFirstRefreshView) {
        this.mFirstRefreshView = mFirstRefreshView;
    }

    @Override
    protected void permissionsDeniedNext(int requestCode) {
        super.permissionsDeniedNext(requestCode);
    }

    /**
     * Only request code 3 gets extra handling here: it imports contacts once the contacts
     * permissions are granted. Other codes run the base behaviour only.
     */
    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
        switch (requestCode){
            case 3:
                importAddrBook();
                break;
        }
    }
}
