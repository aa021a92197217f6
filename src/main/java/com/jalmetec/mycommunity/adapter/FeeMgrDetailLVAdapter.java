/*
 * Lists monthly fee entries grouped under year headers, with amounts shown to two decimals. Unpaid
 * months get cash, card and discount buttons that report the row position to an optional
 * OnItemClickListener. A year header shows only when a row's year differs from the row above it,
 * so entries of the same year must be next to each other in dataList. Paid rows hide the payment
 * controls and show a green paid label.
 */
package com.jalmetec.mycommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.FeesMgrContentInfo;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class FeeMgrDetailLVAdapter extends BaseAdapter {
    /* 定义类常量 */
    protected static final String TAG = "sjc------------";

    /* 定义类全局变量---成员变量 */
    private List<FeesMgrContentInfo> dataList;
    /**
     * Optional. Clicks are silently ignored while it is null.
     */
    private OnItemClickListener listener;

    /**
     * 构造器，初始化数据
     *
     * @param dataList   listView界面数据源
     */
    public FeeMgrDetailLVAdapter(List<FeesMgrContentInfo> dataList) {
        this.dataList = dataList;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FeesMgrContentInfo feesMgrContentInfo = dataList.get(position);
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.feemgrdetail_list_item);
        TextView tv_year = holder.getView(R.id.tv_feemgrdetail_year);
        TextView tv_months = holder.getView(R.id.tv_feemgrdetail_months);
        TextView tv_money = holder.getView(R.id.tv_feemgrdetail_money);
        ImageButton ibtn_discount = holder.getView(R.id.ibtn_item_isdiscount);
        //有缴费和未知两种状态。
        TextView tv_status = (TextView) holder.getView(R.id.tv_fee_status);
        LinearLayout ll_pay = (LinearLayout) holder.getView(R.id.ll_pay);
        ImageView tv_card_pay = (ImageView) holder.getView(R.id.tv_feemgrdetail_pay);
        ImageView tv_cash_pay = (ImageView) holder.getView(R.id.tv_cashmgrdetail_pay);

        // feeTimeframe must be at least seven characters, with the year in characters 0–3 and the
        // month in 5–6. For example, "YYYY-MM" gives "YYYY年" and "MM月"; shorter text makes
        // substring throw.
        String feeTimeframe = feesMgrContentInfo.getFeeTimeframe();
        String year = feeTimeframe.substring(0, 4)+"年";
        tv_year.setText(year);
        // Visibility is set in every branch because views are reused. Comparing with the previous
        // row's year hides repeated headers, so only the first row of each year shows one.
        if (position != 0) {
            String s = dataList.get(position - 1).getFeeTimeframe();
            String year1 = s.substring(0, 4) + "年";
            if (TextUtils.equals(year1,year)) {
                tv_year.setVisibility(View.GONE);
            } else {
                tv_year.setVisibility(View.VISIBLE);
            }
        } else {
            tv_year.setVisibility(View.VISIBLE);
        }
        String month = feeTimeframe.substring(5, 7)+"月";
        tv_months.setText(month);

        String money = feesMgrContentInfo.getFeeTradeDebtors();
        // Drops the last character, parses the rest as a double and formats it with two decimals.
        // For example, "120.5X" becomes 120.5, shown as "120.50". An empty string throws in
        // substring, and unparseable text throws in parseDouble.
        String substring = money.substring(0, money.length() - 1);
        DecimalFormat df  =  new DecimalFormat("0.00");
        double aDouble = Double.parseDouble(substring);
        String newMoney = df.format(aDouble);
        tv_money.setText(newMoney);

        //判断是否缴费
        if (TextUtils.equals(feesMgrContentInfo.getPayStatus(),"1")){
            ll_pay.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setTextColor(parent.getContext().getResources().getColor(R.color.Mygreen));
            tv_status.setClickable(false);
            tv_status.setText("已缴费");
        }else{
            tv_status.setVisibility(View.GONE);
            ll_pay.setVisibility(View.VISIBLE);
            // Each listener captures the final position, and the listener field is read at click
            // time, so it can be set after rows are bound.
            tv_cash_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onPayCash(position);
                    }
                }
            });
            tv_card_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onPayFee(position);
                    }
                }
            });
            ibtn_discount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onDiscount(position);
                    }
                }
            });
            // Only the icon depends on the discount flag. The discount click listener above is
            // bound in both cases.
            boolean isDiscount = feesMgrContentInfo.getIsDiscount();
            if (isDiscount){
                ibtn_discount.setBackgroundResource(R.mipmap.ic_zkxz_lv);
                ibtn_discount.setFocusable(false);
            }else{
                ibtn_discount.setBackgroundResource(R.mipmap.ic_zhxx_hui);
            }
        }
        return holder.getConvertView();
    }

    /**
     * Replaces any earlier listener. Pass null to stop reporting clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Each callback receives the adapter position of the tapped row, which the receiver can use to
     * index the same list given to the constructor.
     */
    public interface OnItemClickListener{
        void onDiscount(int position);

        void onPayFee(int position);

        void onPayCash(int position);
    }
}
