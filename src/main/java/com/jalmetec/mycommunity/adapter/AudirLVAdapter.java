/*
 * Renders a list of audit entries. Each row shows a status icon chosen by the audit status code, a
 * relation label chosen by the relation type code, and the user's name. Rows come from the shared
 * ViewHolder, which reuses the convert view for the audir_list_item layout.
 */
package com.jalmetec.mycommunity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.AudirListBean;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;

import java.util.List;

/**
 * 审批界面的listview的adapter
 **/

public class AudirLVAdapter extends BaseAdapter {

    /**
     * The adapter keeps a reference to the caller's list and reads it on every getCount and
     * getView. Edits to that list appear only after notifyDataSetChanged.
     */
    private List<AudirListBean> lists;


    public AudirLVAdapter(List<AudirListBean> lists) {

        this.lists = lists;
    }

    @Override
    public int getCount() {
        return lists.size();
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
        AudirListBean listBean = lists.get(position);
        String relationType = listBean.getRelationType();
        String auditStatus = listBean.getAuditStatus();
        ViewHolder holder = ViewHolder.get(viewGroup.getContext(), view, viewGroup, position, R.layout.audir_list_item);
        ImageView imageView = (ImageView) holder.getView(R.id.iv_item_ischeck);
        TextView type = (TextView) holder.getView(R.id.tv_item_type);
        TextView name = (TextView) holder.getView(R.id.tv_item_name);
        // Codes "1", "2" and "3" each set their own icon. Any other status, including null, leaves
        // whatever background the reused row already had.
        if (TextUtils.equals("1", auditStatus)) {
            imageView.setBackgroundResource(R.mipmap.ic_fwdsh);
        } else if (TextUtils.equals("2", auditStatus)) {
            imageView.setBackgroundResource(R.mipmap.ic_fwwtg);

        } else if (TextUtils.equals("3", auditStatus)) {
            imageView.setBackgroundResource(R.mipmap.ic_fwshtg);

        }
        // Relation type "1" shows the owner label, "2" tenant and "3" owner's relative. Other
        // values keep the text from the row's previous binding.
        if (TextUtils.equals("1", relationType)) {
            type.setText("业主");
        } else if (TextUtils.equals("2", relationType)) {
            type.setText("租户");
        } else if (TextUtils.equals("3", relationType)) {
            type.setText("业主亲属");

        }
        name.setText(listBean.getUserName());
        return holder.getConvertView();
    }
}
