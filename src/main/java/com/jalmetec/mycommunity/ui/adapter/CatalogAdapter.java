/*
 * Shows a list of strings in catalog_layout rows and keeps each row's TextView as its view tag, so
 * recycled rows skip the lookup.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;

import java.util.ArrayList;
import java.util.List;

public class CatalogAdapter extends BaseAdapter {

    List<String> list=new ArrayList<String>();


    public CatalogAdapter(List<String> list) {
        // Shares the caller's list, so addData appends to that list as well.
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (position>list.size()){
            return null;
        }
        // 获取View对象
        if (convertView == null) {
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_layout,null);
            TextView name = (TextView) convertView.findViewById(R.id.file_name);
            convertView.setTag(name);
        }
        TextView name = (TextView) convertView.getTag();
        // Concatenating with "" turns each entry into text, and a null entry shows as "null".
        name.setText(""+list.get(position));

        return convertView;
    }

    public void addData(List<String> data){
        if ( list!=null && data!=null && !data.isEmpty() ) {
            // Null or empty data adds nothing, but the list is still notified.
            list.addAll(data);
        }
        notifyDataSetChanged();
    }
}
