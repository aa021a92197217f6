/*
 * Caches the child views of a list row. get either inflates a new row and stores the holder as the
 * row's tag, or takes the holder back from a recycled row and updates its position. getView then
 * finds children by id and keeps them in a SparseArray, so repeat lookups skip findViewById.
 */
package com.jalmetec.mycommunity.ui.activity.viewHolder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 通用ViewHolder
 */
public class ViewHolder {

    private SparseArray<View> mArray;

    private View convertView;

    private int position;

    /**
     * 构造
     */
    private ViewHolder(Context context , View convertView , ViewGroup parent , int position , int layoutId) {
        this.position = position;
        this.convertView=convertView;
        // Inflated with no parent, so the passed convertView and parent are not used.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, null);
        this.convertView.setTag(this);
        mArray = new SparseArray<View>();
    }

    public static ViewHolder get(Context context, View convertView , ViewGroup parent,
            int position, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, convertView, parent, position, layoutId);
        } else {
            // A recycled view must have come from this class, or the tag cast fails.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.position = position;
            return holder;
        }

    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int resId) {

        View view = mArray.get(resId);
        if (view == null) {
            view = convertView.findViewById(resId);
        }
        mArray.put(resId, view);
        return (T) view;

    }

    public View getConvertView() {
        return convertView;
    }
}
