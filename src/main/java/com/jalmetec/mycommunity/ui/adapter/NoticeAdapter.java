/*
 * Lists NoticeOrders with a title, an outline and an image loaded through Picasso, using
 * notice_layout rows. addData replaces the whole list and orders it so that level-1 notices come
 * first and all others follow, each group in its input order. A read notice (read status 1) gets
 * the color_666666 title color. Other notices get the title colors the layout had when the row was
 * first inflated.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.NoticeOrders;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Incremented once for each level-1 notice across all addData calls.
     */
    private int count;
    private List<NoticeOrders> listItem = new ArrayList<NoticeOrders>();

    public NoticeAdapter(Context context){
        mContext=context;
    }

    @Override
    public int getCount() {
        return listItem.size();
    }

    @Override
    public Object getItem(int i) {
        if(listItem.size()>i){
            return listItem.get(i);
        }else{
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reached only for positions the list asks for; the lookup below reads listItem at that
        // position.
        if(i > listItem.size()){
            return null;
        }
        ViewHolder viewHolder = null;
        if(view == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notice_layout,null);
            viewHolder.title = (TextView)view.findViewById(R.id.notice_title);
            // The layout's original colors are saved so that a recycled row can return to them
            // after showing a read notice.
            viewHolder.titleColors = viewHolder.title.getTextColors();
            viewHolder.image = (ImageView)view.findViewById(R.id.notice_type);
            viewHolder.contex=(TextView)view.findViewById(R.id.notice_tex);
            viewHolder.title_image=(ImageView)view.findViewById(R.id.notice_image);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        NoticeOrders orders = listItem.get(i);

        viewHolder.title.setText(orders.getTitle());
        // Both branches set a color so that a recycled read row does not pass its color on to an
        // unread one.
        if(orders.getReadStatus() == 1) {
            viewHolder.title.setTextColor(view.getResources().getColor(R.color.color_666666));
        } else {
            viewHolder.title.setTextColor(viewHolder.titleColors);
        }
        viewHolder.contex.setText(orders.getOutline());
        // A non-empty URL is loaded with a placeholder, and the launcher icon is shown on error.
        // Otherwise any pending load into this recycled image view is cancelled first, so a late
        // result cannot overwrite the launcher icon.
        if (orders.getImageUrl() != null && !orders.getImageUrl().equals("")) {
            Picasso.with(mContext).load(orders.getImageUrl()).placeholder(R.mipmap.image).error(R.mipmap.ic_launcher).into(viewHolder.title_image);
        }else{
            Picasso.with(mContext).cancelRequest(viewHolder.title_image);
            viewHolder.title_image.setImageResource(R.mipmap.ic_launcher);
        }

        return view;


    }

    public void addData(List<NoticeOrders> dataList){
        if(listItem != null && dataList != null && !dataList.isEmpty()){
            // The list is cleared only when the incoming list is non-empty, so a null or empty
            // list keeps the current notices. Example: input levels 2, 1, 3, 1 are stored as the
            // two level-1 items in order, then the level-2 item, then the level-3 item.
            delData();
            for(int i = 0;i<dataList.size();i++){
                if(dataList.get(i).getLevel()==1){
                    listItem.add(dataList.get(i));
                    count++;
                }
            }
            for(int i = 0;i<dataList.size();i++){
                if(dataList.get(i).getLevel()!=1){
                    listItem.add(dataList.get(i));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Empties the list without calling notifyDataSetChanged.
     */
    public void delData(){
        listItem.clear();

    }
    class ViewHolder{
        TextView title = null;
        ColorStateList titleColors = null;
        ImageView image = null;
        TextView contex = null;
        ImageView title_image = null;

    }
}
