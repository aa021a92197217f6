package com.jalmetec.mycommunity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.mycommunity.bean.ReceiverOrdersPersonBean;

import java.util.List;

/**
 * 接单人员列表：每行一个员工姓名
 */
public class ReceiverOrdersPersonLVAdapter extends BaseAdapter {
    private List<ReceiverOrdersPersonBean> dataList;

    public ReceiverOrdersPersonLVAdapter(List<ReceiverOrdersPersonBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(dataList.get(position).getEmployeeName());
        return convertView;
    }
}
