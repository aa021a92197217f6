/*
 * Shows one house's number, type and resident list, and lets the user edit the house or add and
 * edit residents. onCreate asks HouseDetailInfoModle for the building named by the buildingId
 * extra and shows a waiting view until showHouseInfo or showResult is called. The house row, the
 * function button and taps on list rows each open an editor with startActivityForResult, and
 * onActivityResult requests the same building again so the screen picks up changes. houseInfo
 * stays null until the first response, and onFuncBtnClick and onClick do nothing while it is null.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.BuildingUsers;
import com.jalmetec.mycommunity.entity.HouseInfo;
import com.jalmetec.mycommunity.helper.InforTypeHelper;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseDetailInfoView;
import com.jalmetec.mycommunity.model.InforMgr.HouseDetailInfoModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.HouseUserListAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/*
* 房屋详情
* */
public class HouseDetailInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener, IHouseDetailInfoView {
    HouseInfo houseInfo;//当前显示的房屋信息
    /**
     * Starts with an empty list from initListView and is refilled by showHouseInfo.
     */
    HouseUserListAdapter houseUserListAdapter = new HouseUserListAdapter();

    @Bind(R.id.serialnumber)
    TextView serialnumber;
    @Bind(R.id.housetype)
    TextView housetype;
    @Bind(R.id.houseUserList)
    ListView houseUserList;
    @Bind(R.id.houseLayout)
    LinearLayout houseLayout;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;

    /**
     * The three request codes let onActivityResult tell which editor returned, although all three
     * lead to the same reload.
     */
    private static final int ADD_USER_ACTIVITY_RESULT = 1;//添加居民
    private static final int MODIFY_USER_ACTIVITY_RESULT = 2;//编辑居民
    private static final int MODIFY_HOUSE_ACTIVITY_RESULT = 3;//修改房间信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_detail_info);
        ButterKnife.bind(this);
        setTitle(R.string.infor_mgr_title);
        setFuncBtn(true, getString(R.string.infor_mgr_add_house_user));
        initListView();
        Intent preIntent = getIntent();


        // A new model is created for each request, with this activity given as its view.
        new HouseDetailInfoModle(this).requestHouseDetailInfo(preIntent.getStringExtra("buildingId"));
        // Hides houseLayout and shows the spinner until a callback calls showWaitting(false).
        showWaitting(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed to onPageStart matches the one passed to onPageEnd, so the
        // analytics page start and end pair up.
        MobclickAgent.onPageStart(getResources().getString(R.string.infor_mgr_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.infor_mgr_title));
        MobclickAgent.onPause(this);
    }

    void initListView() {
        houseUserList.setOnItemClickListener(this);
        houseUserList.setAdapter(houseUserListAdapter);
        ArrayList<BuildingUsers> buildingUsersArrayList = new ArrayList<BuildingUsers>();
        houseUserListAdapter.addData(buildingUsersArrayList);
    }

    @Override
    protected void onFuncBtnClick() {
        if (houseInfo == null)
            return;
        Intent intent = new Intent(this, HouseUserInfoModifyActivity.class);
        BuildingUsers buildingUsers = new BuildingUsers();
        // The new BuildingUsers carries only the building id, so the editor knows which house the
        // resident is being added to.
        buildingUsers.setBuildingId(houseInfo.getBuildingId());
        //3: 添加居民
        intent.putExtra("operatorType", 3);
        intent.putExtra("userInfo", buildingUsers);

        startActivityForResult(intent, ADD_USER_ACTIVITY_RESULT);
    }

    @OnClick(R.id.houseInfoItem)
    public void onClick() {
        if (houseInfo != null) {
            Intent intent = new Intent(HouseDetailInfoActivity.this, HouseInfoModifyActivity.class);
            // This empties the resident list on the houseInfo object this activity holds before it
            // is put in the intent; getBuildingUsers stays null here until onActivityResult
            // reloads the house.
            houseInfo.setBuildingUsers(null);
            Log.i("houseInfo", houseInfo.toString());
            intent.putExtra("houseInfo", houseInfo);
            startActivityForResult(intent, MODIFY_HOUSE_ACTIVITY_RESULT);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map straight to adapter items here, so valid positions run from 0 to
        // getCount() minus 1.
        if (position < 0 || position >= houseUserListAdapter.getCount())
            return;

        Intent intent = new Intent(this, HouseUserInfoModifyActivity.class);
        //1: 编辑居民
        intent.putExtra("operatorType", 1);
        BuildingUsers modifyUser = (BuildingUsers) houseUserListAdapter.getItem(position);
        if (modifyUser != null) {
            // Stamps the building id onto the adapter's resident object before sending it to the
            // editor.
            modifyUser.setBuildingId(houseInfo.getBuildingId());
            intent.putExtra("userInfo", modifyUser);

            startActivityForResult(intent, MODIFY_USER_ACTIVITY_RESULT);
        }
    }

    @Override
    public void showHouseInfo(HouseInfo houseInfo) {
        this.houseInfo = houseInfo;
        //设置数据
        if (this.houseInfo != null) {
            serialnumber.setText(this.houseInfo.getBuildingNo());
            housetype.setText(InforTypeHelper.getHouseType(this.houseInfo.getHouseType()));
        } else {
            serialnumber.setText("");
            housetype.setText("");
        }

        // Old residents are removed before the new ones are added, so repeated reloads do not
        // duplicate rows.
        houseUserListAdapter.removeAllItem();
        if (this.houseInfo != null)
            houseUserListAdapter.addData(this.houseInfo.getBuildingUsers());
        showWaitting(false);
    }

    @Override
    public void showResult(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        showWaitting(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i("requestCode", requestCode + "~~~~" + (houseInfo != null ? houseInfo.getBuildingNo() : null));
        // The reload runs for any result code, including a cancelled editor, and is skipped if the
        // house never loaded.
        if ((requestCode == ADD_USER_ACTIVITY_RESULT || requestCode == MODIFY_USER_ACTIVITY_RESULT || requestCode == MODIFY_HOUSE_ACTIVITY_RESULT) && houseInfo != null) {
            //修改了住户或房屋信息，需要重新刷新界面
            new HouseDetailInfoModle(this).requestHouseDetailInfo(houseInfo.getBuildingId());
        }

    }

    private void showWaitting(boolean isShow) {
        if (isShow) {
            houseLayout.setVisibility(View.GONE);
            loadWaiting.setVisibility(View.VISIBLE);
        } else {
            houseLayout.setVisibility(View.VISIBLE);
            loadWaiting.setVisibility(View.GONE);
        }
    }
}
