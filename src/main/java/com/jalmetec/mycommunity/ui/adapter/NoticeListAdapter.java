/*
 * Lists AddVistordsOrders visitor entries with name, phone, a visitor-type label and a visit date,
 * using notice_item rows. A row is filled only when a name or a phone is present; otherwise all
 * four text fields are blanked so recycled views show nothing stale. addData and addItem add
 * entries and redraw, while delData empties the list without redrawing. The adapter is declared as
 * a click listener, and its onClick has an empty body.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.AddVistordsOrders;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String TAG = "NoticeListAdapter";
    private ArrayList<AddVistordsOrders> userDatas;

    public NoticeListAdapter() {
        userDatas = new ArrayList<AddVistordsOrders>();
    }

    @Override
    public int getCount() {
        return userDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (i > userDatas.size()) {
            return null;
        }
        // Logs the entire list on every bind.
        Log.i(TAG, userDatas.toString());
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notice_item, null);
            viewHolder.name = (TextView) view.findViewById(R.id.visiting_notice_item_textview_name);
            viewHolder.phone = (TextView) view.findViewById(R.id.visiting_notice_item_textview_phone);
            viewHolder.type = (TextView) view.findViewById(R.id.visiting_notice_item_textview_type);
            viewHolder.time = (TextView) view.findViewById(R.id.visiting_notice_item_textview_time);
            viewHolder.image = (ImageView) view.findViewById(R.id.visiting_notice_item_textview_button);
            final AddVistordsOrders addVistordsOrders = userDatas.get(i);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Either a name or a phone is enough to fill the row. With both null, the else branch
        // clears every field.
        if(userDatas.get(i).getVisitorName() != null||userDatas.get(i).getVisitorMobilePhone() != null) {
            viewHolder.name.setText(userDatas.get(i).getVisitorName());
            viewHolder.phone.setText(userDatas.get(i).getVisitorMobilePhone());
            // Visitor types 0, 1 and 2 each map to a fixed label. Any other value sets no type
            // text, so a recycled row keeps its earlier label.
            switch (userDatas.get(i).getVisitorType()) {
                case 0:
                    viewHolder.type.setText("拜访");
                    break;
                case 1:
                    viewHolder.type.setText("工程");
                    break;
                case 2:
                    viewHolder.type.setText("服务");
                    break;
            }
            // Only logs the raw visit time; any exception here is printed and then ignored.
            try {
                Log.i("userDatastime",userDatas.get(i).getVisitTime()+" ");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The visit time is a string of epoch milliseconds, formatted as yy-MM-dd in the
            // device time zone. For example, 86400000 gives 70-01-02 in UTC. A non-numeric string
            // makes parseLong throw NumberFormatException. A null time leaves the previous date
            // text.
            if (userDatas.get(i).getVisitTime() != null) {
                SimpleDateFormat formatter = new SimpleDateFormat("yy-MM-dd");
                Long aLong = Long.parseLong(userDatas.get(i).getVisitTime());
                Date date = new Date(aLong);
                String time = formatter.format(date);
                viewHolder.time.setText(time);
            }

        } else {
            viewHolder.name.setText("");
            viewHolder.phone.setText("");
            viewHolder.type.setText("");
            viewHolder.time.setText("");
        }
        return view;
    }

    public void addData(List<AddVistordsOrders> dataList) {
        // There is no null check here: a null list makes ArrayList.addAll throw a
        // NullPointerException.
        userDatas.addAll(dataList);
        notifyDataSetChanged();
    }

    public void addItem(AddVistordsOrders user) {
        if (userDatas != null) {
            userDatas.add(user);
        }
        notifyDataSetChanged();
    }

    public void delData() {
        // Empties the list without calling notifyDataSetChanged.
        userDatas.clear();
    }


    /**
     * 内部类
     */
    public final class ViewHolder {
        public TextView name;
        public TextView phone;
        public TextView type;
        public TextView time;
        public ImageView image;
    }

    @Override
    public void onClick(View v) {
    }
}
