/*
 * Fills a grid of goods cells, each with a round image, a name and a price. Glide loads the image
 * from a fixed server base URL plus the bean's image path, and shows a placeholder resource if the
 * load fails.
 */
package com.jalmetec.mycommunity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.CreateorderGoodsBean;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CreateorderGoodsGVAdapter extends BaseAdapter {

    private ArrayList<CreateorderGoodsBean> dataList;

    public CreateorderGoodsGVAdapter(ArrayList<CreateorderGoodsBean> dataList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        CreateorderGoodsBean goodsBean = dataList.get(position);
        ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.createorder_goods_gv_item);
        CircleImageView image = holder.getView(R.id.iv_goods_image);
        TextView goodsName = holder.getView(R.id.tv_goods_name);
        TextView goodsPrice = holder.getView(R.id.tv_goods_price);

        // The bean's path is appended directly after the base URL. String concatenation turns a
        // null path into the text "null", which then ends up in the request.
        Glide.with(parent.getContext()).load("http://203.0.113.10:8888/"+goodsBean.getImageUrl())
                .error(R.mipmap.goods_zhanwei).into(image);
        goodsName.setText(goodsBean.getGoodsName());
        // The raw market price text goes after the yen sign and a space with no number formatting.
        // For example, "12.5" shows as "¥ 12.5".
        goodsPrice.setText("¥ "+goodsBean.getMarketPrice());
        return holder.getConvertView();
    }
}
