/*
 * Shows Contacts rows with a name, an optional letter header and a download checkbox, and reports
 * taps and checkbox changes to an OnContactsAdapter listener. getView reuses rows through a
 * ViewHolder tag. Each time, it rebinds the listeners with the row position stored as a view tag
 * and keeps the checkbox state in each Contacts object. A letter header comes from the first
 * character of the sort key and appears only where that letter differs from the previous item's.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.Contacts;

import java.util.List;

public class ContactsAdapter extends BaseAdapter {
    private static  final String TAG="ContactsAdapter";
    private LayoutInflater mInflater;
    private List<Contacts> contacts;
    /**
     * Must be set through setmOnContactsAdapter before any row is tapped or checked, because both
     * row listeners call it without a null check.
     */
    private OnContactsAdapter mOnContactsAdapter;

    public ContactsAdapter(Context context, List<Contacts> data) {
        this.mInflater = LayoutInflater.from(context);
        this.contacts = data;
    }
    public void setmOnContactsAdapter(OnContactsAdapter mOnContactsAdapter){
        this.mOnContactsAdapter=mOnContactsAdapter;
    }


    @Override
    public int getCount() {

        return contacts.size();
    }

    @Override
    public Object getItem(int position) {

        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // 引入布局
            convertView = mInflater.inflate(R.layout.contact_item, null);
            // 初始化Holder中的控件
            holder = new ViewHolder();
            //构造标题view
            holder.title=((TextView) convertView.findViewById(R.id.alphabet_text_view));

            holder.parent = (TextView) convertView.findViewById(R.id.contacts_parent);

            holder.child = (TextView) convertView.findViewById(R.id.contact_children);

            holder.number = (TextView) convertView.findViewById(R.id.contact_number);

            holder.dialphone = (ImageView) convertView.findViewById(R.id.contact_phone);

            holder.sendmess = (ImageView) convertView.findViewById(R.id.contact_sms);

            holder.download = (CheckBox) convertView.findViewById(R.id.contacts_download);

            holder.contact = (RelativeLayout) convertView.findViewById(R.id.contacts_contact);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        Contacts contact = (Contacts) getItem(position);
        //显示构造的view
        showAlphabetIndex(holder.title,position,contact);

        // The position tag is read back in the listener, so a click reaches the contact now shown
        // in this row rather than the one the row was first built for.
        holder.parent.setTag(position);
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnContactsAdapter.onContacts((Contacts) getItem((Integer) view.getTag()));
            }
        });

        // The old listener is removed before setChecked; otherwise a recycled row would fire it
        // and write this row's state into the contact it showed before.
        holder.download.setOnCheckedChangeListener(null);
        boolean flag=contact.isDownload();
        holder.download.setChecked(flag);
        holder.download.setTag(position);
        // Toggling stores the new state on the contact, so it survives recycling, and then reports
        // only the boolean to the listener.
        holder.download.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              int tag=(Integer)  buttonView.getTag();
                Contacts contacts= (Contacts) getItem(tag);
                contacts.setDownload(isChecked);
                mOnContactsAdapter.onContactsCheck(isChecked);
            };
        });

        Log.i(TAG, "contact.getType(): "+contact.getType());
        Log.i(TAG, "contact.getmPosition(): "+contact.getmPosition());
        Log.i(TAG, "contact.getmStructure(): "+contact.getmStructure());
        Log.i(TAG, "contact.getmName(): "+contact.getmName());
        holder.parent.setText(((Contacts) getItem(position)).getmName());
        // Each bind shows the name line and hides the contact block, so a recycled row never keeps
        // the other layout.
        holder.contact.setVisibility(View.GONE);
        holder.parent.setVisibility(View.VISIBLE);
        return convertView;
    }

    private void showAlphabetIndex(TextView title, int position,Contacts contacts) {
        if(title==null || position<0 || contacts==null){
            return;
        }
        // Types below 3 never get a header. Otherwise the header shows the letter when the item is
        // first or its letter differs from the item before, whatever that item's type. Example:
        // sort keys "anna", "Bob", "bill" give headers A, B and none.
        if(contacts.getType()<3){
            title.setVisibility(View.GONE);
        }else{
            String alphabet = getAlphabet(contacts.getSortkey());
            if(position>0){
                String preAlphabet = getAlphabet(((Contacts)getItem(position-1)).getSortkey());
                if(alphabet.equals(preAlphabet)){
                    title.setVisibility(View.GONE);
                }else{
                    title.setVisibility(View.VISIBLE);
                    title.setText(alphabet);
                }
            }else {
                title.setVisibility(View.VISIBLE);
                title.setText(alphabet);
            }
        }
    }

    private String getAlphabet(String sortKey){
        if(sortKey != null && sortKey.length()>0){
            char alpha = sortKey.charAt(0);
            if(alpha>='A' && alpha<='Z'){
                return String.valueOf(alpha);
            }else if(alpha>='a' && alpha<='z'){
                // Shifts a lowercase letter to uppercase, for example 'b' becomes 98 + 65 - 97 =
                // 66, which is 'B'.
                return String.valueOf((char)(alpha+'A'-'a'));
            }
        }
        // Null, empty and non-letter keys all share the '#' header.
        return String.valueOf('#');
    }


    public final class ViewHolder {
        //字母标题
        TextView title;
        //左边TextView2
        TextView parent;
        //左边Linearlayout
        RelativeLayout contact;
        //中间Childernview
        TextView child;
        //电话号码
        TextView number;
        //拨打电话
        ImageView dialphone;
        //发送信息
        ImageView sendmess;
        //是否下载
        CheckBox download;
    }

    public interface OnContactsAdapter{
         void onContacts(Contacts contacts);
        void  onContactsCall(Contacts contacts);
        void  onContactsSms(Contacts contacts);
        void onContactsCheck(boolean flag);
    }
}
