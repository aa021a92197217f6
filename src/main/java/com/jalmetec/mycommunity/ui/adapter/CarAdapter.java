/*
 * Lists CarOrder items as rows showing the plate number and contact phone. Each bind inflates
 * cat_item when needed and looks up both TextViews again, without a holder.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.CarOrder;

import java.util.ArrayList;
import java.util.List;

public class CarAdapter extends BaseAdapter {

    private List<CarOrder> list=new ArrayList<CarOrder>();

    public CarAdapter() {
    }

    /**
     * Keeps the caller's list by reference, so addData and delData change that list too.
     */
    public CarAdapter(List<CarOrder> list) {
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i>list.size()){
            return null;
        }
        // 获取View对象
        if (view == null) {
            view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cat_item,null);
            view.setTag(null);
        }
        TextView nub= (TextView) view.findViewById(R.id.car_item_textview_nub);
        TextView phone= (TextView) view.findViewById(R.id.car_item_textview_phone);
        nub.setText(list.get(i).getPlateNo().toString());
        phone.setText(list.get(i).getLinkManTel().toString());
        return view;
    }

    public void addData(List<CarOrder> data){
        if ( list!=null && data!=null && !data.isEmpty() ) {
            // The copy is taken before clearing because data may be this adapter's own list, and
            // clearing first would empty it before addAll. Null or empty data leaves the current
            // rows in place; otherwise the rows are replaced, not appended.
            List<CarOrder> copy = new ArrayList<CarOrder>(data);
            delData();
            list.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void addItem(CarOrder data){
        if ( list!=null  ) {
            list.add(data);
        }
        notifyDataSetChanged();
    }

    public void delData(){
        // Does not notify, so callers follow it with addData, addItem or notifyDataSetChanged.
        list.clear();
    }
}
