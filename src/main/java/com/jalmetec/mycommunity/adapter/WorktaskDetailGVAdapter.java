/*
 * Supplies a grid with one image cell for each path in the given list, loading each path from a
 * fixed server prefix through Glide and showing a placeholder drawable if the load fails. Cells
 * are built or reused through the shared ViewHolder helper.
 */
package com.jalmetec.mycommunity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;

import java.util.ArrayList;

public class WorktaskDetailGVAdapter extends BaseAdapter {
    private ArrayList<String> imagesList;
    public static final String TAG = "sjc------------";

    public WorktaskDetailGVAdapter(ArrayList<String> imagesList) {
        this.imagesList = imagesList;
    }

    @Override
    public int getCount() {

        // A null list counts as zero cells, so the grid never calls getView and never reaches its
        // unchecked list lookup.
        if (imagesList == null) return 0;
        return imagesList.size();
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

        ViewHolder viewHolder = ViewHolder.get(parent.getContext(), convertView,
                parent, position,R.layout.worktaskdetail_gv_item);//新加载layout
        ImageView iv_icon = viewHolder.getView(R.id.iv_worktaskdetail_icon);//得到布局里的iv_worktaskdetail_icon控件

        String url = imagesList.get(position);
        // Glide is bound to the application context from MyApp, so the request follows the
        // application's lifecycle rather than that of the screen showing the grid.
        Glide.with(MyApp.getMycontext())//上下文
                .load("http://203.0.113.10:8888/"+url)//图片的网络路径
                .error(R.mipmap.im_zhanwei)//展位图
                .into(iv_icon);//得到的图片展示控件
        return viewHolder.getConvertView();
    }
}
