/*
 * Shows warning records as list rows, each with type, time, location, a built description and an
 * image. onCreateViewHolder inflates the row layout, and MyViewHolder looks up its five views
 * once. onBindViewHolder then fills them from the list entry at each position. The owner's
 * scrolling flag decides whether images are fetched, and a listener registered through
 * setOnitemLintenr receives row clicks.
 */
package com.jalmetec.mycommunity.security;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;

import java.util.ArrayList;

public class SecurityAdapter extends RecyclerView.Adapter<SecurityAdapter.MyViewHolder> {

    protected boolean isScrolling = false;
    /**
     * Kept by reference, not copied; getItemCount and onBindViewHolder read it live, so the caller
     * must notify the adapter after changing its contents.
     */
    private ArrayList<WarnInformation> list;
    private OnitemLintenr OnitemLintenr;
    private Context context;

    /**
     * 初始化
     *
     * @param context
     * @param list
     */
    public SecurityAdapter(Context context, ArrayList<WarnInformation> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * Visible rows are not rebound here, so only rows bound after this call see the new value.
     */
    public void setScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.security_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final WarnInformation bean = list.get(position);
        holder.securityTitle.setText(bean.getType());
        holder.securityTime.setText(bean.getRowTime());
        holder.securityAddress.setText(bean.getLocation());
        holder.securityContent.setText(bean.getLocation() + "发现" + bean.getType());
        // A null or empty URL, or an ongoing scroll, gives the placeholder directly; otherwise the
        // URL is loaded, and the same placeholder shows if that load fails.
        if (TextUtils.isEmpty(bean.getImgUrl()) || isScrolling == true) {
            Glide.with(context).load(R.mipmap.im_zhanwei02).into(holder.securityIcon);
        } else {
            Glide.with(context)
                    .load(bean.getImgUrl())
                    .error(R.mipmap.im_zhanwei02)
                    .into(holder.securityIcon);
        }
        // A click handler is attached only if a listener is registered when the row is bound, so
        // setOnitemLintenr should be called before rows are shown.
        if (OnitemLintenr != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time rather than the bound one, so the reported
                    // index follows the row if items moved since binding.
                    int position = holder.getLayoutPosition();
                    OnitemLintenr.OnItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnitemLintenr(SecurityAdapter.OnitemLintenr OnitemLintenr) {
        this.OnitemLintenr = OnitemLintenr;
    }

    public interface OnitemLintenr {
        void OnItemClick(View view, int position);

    }

    /**
     * 创建ViewHolder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView securityIcon;
        TextView securityTitle;
        TextView securityTime;
        TextView securityAddress;
        TextView securityContent;

        public MyViewHolder(View view) {
            super(view);
            securityIcon = (ImageView) view.findViewById(R.id.iv_security_icon);
            securityTitle = (TextView) view.findViewById(R.id.tv_security_title);
            securityTime = (TextView) view.findViewById(R.id.tv_security_time);
            securityAddress = (TextView) view.findViewById(R.id.tv_security_address);
            securityContent = (TextView) view.findViewById(R.id.tv_security_content);

        }
    }
}
