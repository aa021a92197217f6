/*
 * Fills a ListView with send-order rows showing title, task type text and formatted create time,
 * plus owner name, phone and address only for task type 3. The first image path of each order is
 * loaded by Glide from a fixed server prefix, with a placeholder drawable when the order has no
 * images or the load fails. Rows are built or reused through the shared ViewHolder helper, and the
 * list is read directly at draw time.
 */
package com.jalmetec.mycommunity.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.SendOrdersBean;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SendOrdersFragmentLVAdapter extends BaseAdapter {
    List<SendOrdersBean> dataList;
    private int fragmenttag = -1;
    public static final String TAG = "sjc------------";

    /**
     * The list is kept by reference, and getCount and getView read it without a null check, so it
     * must be non-null.
     */
    public SendOrdersFragmentLVAdapter(List<SendOrdersBean> dataList,int fragmenttag) {
        this.dataList = dataList;
        this.fragmenttag = fragmenttag;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SendOrdersBean sendOrdersBean = dataList.get(position);


        ViewHolder viewHolder = ViewHolder.get(parent.getContext(), convertView,
                parent, position,R.layout.sendorders_list_item);//新加载layout
        ImageView iv_icon = viewHolder.getView(R.id.iv_sendorders_icon);
        TextView tv_title = viewHolder.getView(R.id.tv_sendorders_title);
        TextView tv_type = viewHolder.getView(R.id.tv_sendorders_type);
        TextView tv_time = viewHolder.getView(R.id.tv_sendorders_time);
        tv_title.setText(sendOrdersBean.getTitle());
        tv_type.setText(sendOrdersBean.getTaskType_Type().getString());

        Log.i(TAG, "sendOrdersBean.getCreateTime_Format(): " + sendOrdersBean.getCreateTime_Format());
        tv_time.setText(sendOrdersBean.getCreateTime_Format());

        TextView tv_name = viewHolder.getView(R.id.tv_sendorders_name);
        TextView tv_phone = viewHolder.getView(R.id.tv_sendorders_phone);
        TextView tv_address = viewHolder.getView(R.id.tv_sendorders_address);
        // Type 3 is the only value that shows the owner fields; every other type hides them with
        // GONE so they take no space. Visibility is set in both branches because a reused
        // convertView may come from a row of the other kind.
        int i = Integer.valueOf(sendOrdersBean.getTaskType()).intValue();
        if (i == 3){
            tv_name.setVisibility(View.VISIBLE);
            tv_phone.setVisibility(View.VISIBLE);
            tv_address.setVisibility(View.VISIBLE);
            tv_name.setText(sendOrdersBean.getOwnerName());
            tv_phone.setText(sendOrdersBean.getMobilePhone());
            tv_address.setText(sendOrdersBean.getOwnerAddress());
        } else {
            tv_name.setVisibility(View.GONE);
            tv_phone.setVisibility(View.GONE);
            tv_address.setVisibility(View.GONE);
        }

        ArrayList<String> imagesList = sendOrdersBean.getImagesList();
        // The image list must be non-null; with no images, the else branch sets the placeholder,
        // which also replaces any image left on a reused row.
        if (imagesList.size() > 0){
            String pic_url = imagesList.get(0);
            Glide.with(parent.getContext())//上下文
                    .load("http://203.0.113.10:8888/"+pic_url)//图片的网络路径
                    .error(R.mipmap.im_zhanwei)//展位图
                    .into(iv_icon);//得到的图片展示控件
        }else {
            iv_icon.setImageResource(R.mipmap.im_zhanwei);
        }
        // Returns the row the helper inflated or reused, now filled for this position.
        return viewHolder.getConvertView();
    }
}
