/*
 * Shows a growing list of strings in condition_item rows and reuses row views through a ViewHolder
 * kept as the view tag. addData and addItem append and refresh, while delData empties the list
 * without refreshing.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.vistords.ISelVistordsView;

import java.util.ArrayList;
import java.util.List;

public class ConditionAdapter extends BaseAdapter {

    private ISelVistordsView context;
    /**
     * Owned by the adapter: addData adds the given entries into it, so later changes to the
     * caller's list do not show here.
     */
    private ArrayList<String> datas=new ArrayList<>();;

    public ConditionAdapter(ISelVistordsView context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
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

        if (i>datas.size()){
            return null;
        }

        ViewHolder holder = null;
        if (view==null){
            holder = new ViewHolder();
            view  = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.condition_item,null);
            holder.name = (TextView) view.findViewById(R.id.Condition_textView);

            // The tag lets a recycled row reach its TextView without another findViewById.
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        holder.name.setText(datas.get(i));

        return view;
    }

    public final class ViewHolder{
        public TextView name;
    }


    public void addData(List<String> data){
        if ( datas!=null && data!=null && !data.isEmpty() ) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addItem(String data){
        if ( datas!=null ) {
            datas.add(data);
        }
        notifyDataSetChanged();
    }

    public void delData(){
        // There is no notifyDataSetChanged here, so a clear followed by addData or addItem redraws
        // once, with the new rows.
        datas.clear();
    }

}
