/*
 * Lists BuildingUsers entries, showing each user's name, residence type and mobile phone in a
 * house_userlist_item row. addData drops entries that have no base info, so getView can read
 * getUserBaseInfo for each row it stored. addItem appends with no such check. removeAllItem
 * empties the list, and each mutator is followed by a redraw.
 */
package com.jalmetec.mycommunity.ui.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.BuildingUsers;
import com.jalmetec.mycommunity.entity.HouseUser;
import com.jalmetec.mycommunity.helper.InforTypeHelper;

import java.util.ArrayList;
import java.util.List;

public class HouseUserListAdapter extends BaseAdapter {


	private ArrayList<BuildingUsers> userDatas ;
	public HouseUserListAdapter(){
		userDatas = new ArrayList<BuildingUsers>();
	}


    @Override
    public int getCount() {
        return userDatas.size();
    }

    @Override
    public Object getItem(int i) {
        // A position past the end returns null instead of throwing.
        if(userDatas.size()>i){
            return userDatas.get(i);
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
        if ( i > userDatas.size()) {
            return null;
        }
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.house_userlist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.userNameView = (TextView) view.findViewById(R.id.userName);
            viewHolder.userTypeView = (TextView) view.findViewById(R.id.userType);
            viewHolder.userPhoneView = (TextView) view.findViewById(R.id.userPhone);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // When base info is null, the recycled view keeps whatever text it already showed.
        HouseUser user = userDatas.get(i).getUserBaseInfo();
        if (user!= null) {
			String username = user.getUserName();
			// A null name leaves the previous text in place rather than clearing it.
			if (username != null) {
				viewHolder.userNameView.setText(username);
            }
			Log.i("hehehehehehe",userDatas.get(i).getRelationType()+" ");
			if (userDatas.get(i).getRelationType() !=null ){
			// InforTypeHelper.getresideType turns the relation type into a label after subtracting
			// 1, so relation type 1 looks up entry 0.
			viewHolder.userTypeView.setText(InforTypeHelper.getresideType(userDatas.get(i).getRelationType()-1));
			} else {
				// A missing relation type shows a placeholder instead of a label.
				viewHolder.userTypeView.setText("--:--");
			}
            viewHolder.userPhoneView.setText(user.getMobilePhone());
        }
        return view;
    }

	public void addData(List<BuildingUsers> dataList) {
        if (userDatas != null && dataList != null && !dataList.isEmpty()) {
            for (int i = 0; i < dataList.size(); i++) {
                //跳过没有基本信息的用户
                BuildingUsers user = dataList.get(i);
                if (user.getUserBaseInfo() != null) {
                	userDatas.add(user);
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Unlike addData, this does not check base info, so an entry without it is stored and then
     * drawn with no text set.
     */
    public void addItem(BuildingUsers user) {
        if (userDatas != null) {
			userDatas.add(user);
        }
        notifyDataSetChanged();
    }

    public void removeAllItem() {
		userDatas.clear();
        notifyDataSetChanged();
    }

	class ViewHolder {
		public TextView userNameView;
		public TextView userTypeView;
		public TextView userPhoneView;
	}
}
