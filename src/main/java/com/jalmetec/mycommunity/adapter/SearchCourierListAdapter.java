/*
 * Binds a list of courier records to item_courier rows, showing waybill number, receiver name,
 * phone and address, and turning the numeric waybill and message status codes into Chinese labels.
 * Tapping the phone icon or the underlined phone text opens a confirm dialog showing the
 * receiver's number; confirming passes that number and the adapter's context to
 * PhoneUtils.callingPhone. The list is kept by reference from the constructor and read at bind
 * time, and each position reports a view type of its own.
 */
package com.jalmetec.mycommunity.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.SearchCourierBean;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.utils.PhoneUtils;
import com.jalmetec.mycommunity.utils.StringUtil;

import java.util.List;

/**
 * 查询快递适配器
 */

public class SearchCourierListAdapter extends RecyclerView.Adapter<SearchCourierListAdapter.MyViewHolder> {
    private static final String TAG = SearchCourierListAdapter.class.getSimpleName();
    private String mobile="";
    private Context context;
    private List<SearchCourierBean> list;

    /**
     * Neither argument is copied or checked; the list must be non-null before the RecyclerView
     * first asks for the item count.
     */
    public SearchCourierListAdapter(Context context, List<SearchCourierBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public SearchCourierListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so the RecyclerView attaches the row itself; the
        // constructor's context supplies the inflater.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_courier, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchCourierListAdapter.MyViewHolder holder, int position) {
        if (list != null && list.size() > 0) {
            SearchCourierBean bean = list.get(position);
            // Each text is set only when the value has length; otherwise the view keeps its
            // current text, from the layout or from an earlier bind of this holder.
            if(StringUtil.hasLength(bean.getWayBillNo())){
                holder.courierId.setText(bean.getWayBillNo());
            }
            if(StringUtil.hasLength(bean.getReceiveName())){
                holder.receiverName.setText(bean.getReceiveName());
            }
            if(StringUtil.hasLength(bean.getReceiveMobile())){
                holder.receiverPhone.setText(bean.getReceiveMobile());
            }
            if(StringUtil.hasLength(bean.getAddress())){
                holder.receiveAddress.setText(bean.getAddress());
            }

            // Codes 0, 1 and 2 map to not yet out, overdue and not out, and out of storage; any
            // other code, such as the -1 default seen in the courier info bean, leaves the status
            // text unchanged.
            switch (bean.getWayBillStatus()) {
                case 0:
                    holder.courierStatus.setText("未出库");
                    break;
                case 1:
                    holder.courierStatus.setText("超时未出库");
                    break;
                case 2:
                    holder.courierStatus.setText("已出库");
                    break;
                default:
                    break;
            }

            // Message codes 0, 1 and 3 map to sending, sent and failed; code 2 or any other value
            // falls to default and keeps the current text.
            switch (bean.getMsgStatusCode()) {
                case 0:
                    holder.messageStatus.setText("发送中");
                    break;
                case 1:
                    holder.messageStatus.setText("发送成功");
                    break;
                case 3:
                    holder.messageStatus.setText("发送失败");
                    break;
                default:
                    break;
            }

            // The listener captures this bind's bean, so a tap always uses the number of the
            // record bound at that moment; each bind replaces the previous listener.
            holder.ivPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog is cancelable, and the negative button's own listener does
                    // nothing, so only the positive button places the call.
                    new AlertDialog(context).builder().setCancelable(true).setMsg(bean.getReceiveMobile()).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhoneUtils.callingPhone(bean.getReceiveMobile(), context);
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
            });

            // The underlined phone text opens the same confirm-then-call dialog as the icon.
            holder.receiverPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog(context).builder().setCancelable(true).setMsg(bean.getReceiveMobile()).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PhoneUtils.callingPhone(bean.getReceiveMobile(), context);

                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returning the position gives every row a distinct view type, so RecyclerView only reuses a
     * holder for the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        //防止重复加载
        return position;
    }

    /**
     * Looks up every row view once when the holder is created; setFlags replaces the phone text
     * paint's whole flag set with just the underline flag.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView courierId, receiverName, receiverPhone,receiveAddress, courierStatus, messageStatus;
        ImageView ivPhone;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            courierId = itemView.findViewById(R.id.item_courier_id);
            receiverName = itemView.findViewById(R.id.item_receiver_name);
            receiverPhone = itemView.findViewById(R.id.item_receiver_phone);
            receiverPhone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            ivPhone = itemView.findViewById(R.id.iv_phone);
            receiveAddress = itemView.findViewById(R.id.item_receive_address);
            courierStatus = itemView.findViewById(R.id.item_courier_status);
            messageStatus = itemView.findViewById(R.id.item_message_status);

        }
    }

}
