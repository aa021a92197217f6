/*
 * Shows an evaluation thread where row 0 is the owner's rated review and every later row is a
 * property reply. Only the position decides the role: row 0 shows the rating block with stars and
 * a satisfaction label taken from the level, and other rows hide it and use a green property
 * label.
 */
package com.jalmetec.mycommunity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.EvaluateVoBean;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;
import com.jalmetec.mycommunity.view.MyRatingBar;

import java.util.ArrayList;

/**
 * 评价列表适配器
 **/
public class EvaluateContentLVAdapter extends BaseAdapter {

    private ArrayList<EvaluateVoBean> evaluateVoBeans;

    public EvaluateContentLVAdapter(ArrayList<EvaluateVoBean> evaluateVoBeans) {

        this.evaluateVoBeans = evaluateVoBeans;
    }

    @Override
    public int getCount() {
        return evaluateVoBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        EvaluateVoBean evaluateVoBean = evaluateVoBeans.get(position);
        ViewHolder holder = ViewHolder.get(viewGroup.getContext(), view, viewGroup, position, R.layout.evaluatecontent_list_item);
        TextView type = (TextView) holder.getView(R.id.tv_item_type);
        LinearLayout lL_layout = (LinearLayout) holder.getView(R.id.ll_item_rating);
        MyRatingBar rb_layout = (MyRatingBar) holder.getView(R.id.rb_evaluatelevel);
        TextView tv_layout = (TextView) holder.getView(R.id.tv_evaluatelevel);
        TextView content = (TextView) holder.getView(R.id.tv_item_content);
        TextView time = (TextView) holder.getView(R.id.tv_item_time);
        if (position == 0) {
            lL_layout.setVisibility(View.VISIBLE);
            int level = evaluateVoBean.getLevel();
            // A level of zero or below leaves the star bar unchanged, so a reused view can keep
            // stars set by an earlier binding.
            if (level > 0) {
                rb_layout.setStar(level);
            }
            // Level 1 shows dissatisfied, 2 and 3 both show average, 4 satisfied and 5 very
            // satisfied. Any other level leaves the label text unchanged.
            switch (level) {
                case 1:
                    tv_layout.setText("(不满意)");
                    break;
                case 2:
                    tv_layout.setText("(一般)");
                    break;
                case 3:
                    tv_layout.setText("(一般)");
                    break;
                case 4:
                    tv_layout.setText("(满意)");
                    break;
                case 5:
                    tv_layout.setText("(非常满意)");
                    break;
            }
            type.setText("业主");
            // The label colour is set in both branches because a reused view keeps the colour from
            // its previous row.
            type.setTextColor(viewGroup.getContext().getResources().getColor(R.color.black));
        } else {
            lL_layout.setVisibility(View.GONE);
            type.setText("物业");
            type.setTextColor(viewGroup.getContext().getResources().getColor(R.color.Mygreen));
        }
        content.setText(evaluateVoBean.getContent());
        time.setText(evaluateVoBean.getCreateTime_Format());
        return holder.getConvertView();
    }
}
