/*
 * Lists the goods of an order, each with image, name, quantity and line total. In edit mode the
 * add, subtract and delete controls appear and pass the row position to GoodsOrderDetailActivity's
 * addGoods, subtractGoods and deleteGoods. The adapter itself never modifies dataList; it only
 * reads it when binding rows.
 */
package com.jalmetec.mycommunity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.dryclean.GoodsOrderDetailActivity;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;
import com.jalmetec.mycommunity.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailLVAdapter extends BaseAdapter {
    /* 定义类常量 */
    private static final String TAG = "sjc-----------";
    /* 定义类全局变量---成员变量 */
    private List<OrderDetailGoodsLVItemBean> dataList;
    /**
     * setCanEdit changes this flag, but rows already on screen update only on their next getView,
     * for example after notifyDataSetChanged.
     */
    private boolean isCanEdit = false;
    private GoodsOrderDetailActivity activity;
    /**
     * 构造器，初始化数据
     *
     * @param dataList   listView界面数据源
     * @param isCanEdit  是否可以编辑商品数量+-
     */
    public OrderDetailLVAdapter(GoodsOrderDetailActivity activity,ArrayList<OrderDetailGoodsLVItemBean> dataList, boolean isCanEdit) {
        this.activity = activity;
        this.dataList = dataList;
        this.isCanEdit = isCanEdit;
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
        OrderDetailGoodsLVItemBean orderDetailGoodsLVItemBean = dataList.get(position);
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.orderdetail_list_item);
        CircleImageView iv_goodsImage = holder.getView(R.id.iv_item_goodsimage);
        TextView tv_goodsName = holder.getView(R.id.tv_item_goodsname);
        ImageButton ibtn_subtract = holder.getView(R.id.ibtn_item_subtract);
        TextView tv_goodscount = holder.getView(R.id.tv_item_goodscount);
        ImageButton ibtn_add = holder.getView(R.id.ibtn_item_add);
        TextView tv_price = holder.getView(R.id.tv_item_price);
        TextView tv_deleteGood = holder.getView(R.id.tv_item_delete);

        // INVISIBLE keeps the plus and minus buttons' layout space, while GONE removes the delete
        // label entirely. Hidden views receive no clicks, so the listeners bound below have no
        // effect when editing is off.
        if (isCanEdit){
            ibtn_subtract.setVisibility(View.VISIBLE);
            ibtn_add.setVisibility(View.VISIBLE);
            tv_deleteGood.setVisibility(View.VISIBLE);
        }else{
            ibtn_subtract.setVisibility(View.INVISIBLE);
            ibtn_add.setVisibility(View.INVISIBLE);
            tv_deleteGood.setVisibility(View.GONE);
        }

        // The image URL is the fixed server base plus the bean's path. A placeholder resource is
        // shown if loading fails.
        Glide.with(parent.getContext()).load("http://203.0.113.10:8888/"+orderDetailGoodsLVItemBean.getImageUrl())
                .error(R.mipmap.goods_zhanwei).into(iv_goodsImage);
        tv_goodsName.setText(orderDetailGoodsLVItemBean.getGoodsName());
        int goodCount = orderDetailGoodsLVItemBean.getGoodCount();
        tv_goodscount.setText(String.valueOf(goodCount));
        DecimalFormat df  =  new DecimalFormat("#0.00");

        String marketPrice = orderDetailGoodsLVItemBean.getMarketPrice();
        // Only text that Utils.isDouble accepts is parsed; anything else shows the placeholder
        // "--:--". For example, "3.5" with a count of 2 gives 7.0, shown as "¥7.00". The "#0.00"
        // pattern keeps a leading zero, so 0.5 shows as "0.50".
        if (Utils.isDouble(marketPrice)){
            double aDouble = Double.parseDouble(marketPrice);
            double price = aDouble * goodCount;
            tv_price.setText("¥"+df.format(price));
        }else{
            tv_price.setText("--:--");
        }

        // Listeners are bound on every bind, even when the controls are hidden. The captured
        // position is the row being bound, so a reused view always reports its current row.
        tv_deleteGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.deleteGoods(position);
            }
        });
        //减商品
        ibtn_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.subtractGoods(position);
            }
        });
        //加商品
        ibtn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.addGoods(position);
            }
        });
        return holder.getConvertView();
    }

    /**
     * Call notifyDataSetChanged afterwards so the visible rows show or hide their edit controls.
     */
    public void setCanEdit(boolean isCanEdit){
        this.isCanEdit = isCanEdit;
    }
}
