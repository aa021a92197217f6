/*
 * Shows one fixed header view at position 0 followed by MorningReadComment rows, so every comment
 * sits one position below its list index. setMorningReadView supplies the header, and getView uses
 * it directly for position 0, so it has to be set before that row is drawn. Comments come in
 * through addCommentData and are removed by clearData, and each call is followed by a redraw.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.MorningReadComment;

import java.util.ArrayList;

public class MorningReadAdapter extends BaseAdapter {


	private View morningReadView;
	private ArrayList<MorningReadComment> commentDatas;
	public MorningReadAdapter(){
		commentDatas = new ArrayList<MorningReadComment>();
	}

	@Override
	public int getCount() {
		return commentDatas.size()+1;
		//+1为晨读ITEM
	}

	@Override
	public Object getItem(int i) {
		// The valid range is 0 through commentDatas.size(). Position 0 is the header and maps to
		// null; position n maps to comment n - 1.
		if(i>=0&&i<commentDatas.size()+1){
			if(i==0){
				return null;
			}
			return commentDatas.get(i-1);
		}else{
			return null;
		}
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (i == 0) {
			//晨读ITEM显示
			morningReadView.setTag(null);
			return morningReadView;
		}
		ViewHolder viewHolder = null;
		// A null tag marks either a brand-new slot or the recycled header view.
		if (view == null || view.getTag() == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.morningread_comment_item, null);
			viewHolder.userNameView = (TextView) view.findViewById(R.id.userNameTextView);
			viewHolder.userHeadView = (ImageView) view.findViewById(R.id.userHeadView);
			viewHolder.dateView = (TextView) view.findViewById(R.id.dateTextView);
			viewHolder.contentView = (TextView) view.findViewById(R.id.contentTextView);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// getItem applies the one-position shift, so position 3 gives comment index 2.
		MorningReadComment morningReadComment = (MorningReadComment) getItem(i);
		// The head image view is looked up in the holder, but no image is set on it here.
		if (viewHolder != null&&morningReadComment != null) {
			viewHolder.userNameView.setText(morningReadComment.getUserName());
			viewHolder.dateView.setText(morningReadComment.getCommentTime());
			viewHolder.contentView.setText(morningReadComment.getCommentContent());
		}
		return view;
	}
	
    public void setMorningReadView(View morningReadView) {
		this.morningReadView = morningReadView;
        notifyDataSetChanged();
    }

	public void clearData() {
		commentDatas.clear();
        notifyDataSetChanged();
    }
	
    public void addCommentData(ArrayList<MorningReadComment> commentList) {
		if (commentDatas != null && commentList != null && !commentList.isEmpty()) {
			commentDatas.addAll(commentList);
        }
        notifyDataSetChanged();
    }

	class ViewHolder {
		public TextView userNameView;
		public ImageView userHeadView;
		public TextView dateView;
		public TextView contentView;
	}
}
