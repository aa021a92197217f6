/*
 * Hosts a two-page courier screen: a tab strip over a pager holding an in/out fragment and a
 * search fragment. onCreate inflates the layout and binds the tab and pager fields. It then asks
 * for camera and call permissions and fills the fragment and title lists. initView reads those
 * lists, so initData must run first. setupWithViewPager then ties tab selection to pager position.
 */
package com.jalmetec.mycommunity.ui.activity.CourierService;

import android.Manifest;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.CourierServiceVPAdapter;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.fragment.courierService.CourierBaseFragment;
import com.jalmetec.mycommunity.ui.fragment.courierService.InAndOutCourierFragment;
import com.jalmetec.mycommunity.ui.fragment.courierService.SearchCourierFragment;

import java.util.ArrayList;
import java.util.List;

public class CourierServiceActivity extends CheckPermissionsActivity {

    /**
     * Requested together in onCreate under request code 5. Grant and denial outcomes arrive
     * through the two permissions...Next overrides, which only defer to the base class.
     */
    public static final String[] PERMISSIONS_CAMERA_AND_CALL = {
            Manifest.permission.CAMERA,
            Manifest.permission.CALL_PHONE,
    }; //相机和拨打电话权限
    @Bind(R.id.tab_courier_title)
    TabLayout tab_title;
    @Bind(R.id.vp_couriers_pager)
    ViewPager vp_pager;

    /**
     * Parallel lists: entry i of fragmentList is the page whose tab text is entry i of titleList.
     * initView reads titleList at fixed indexes 0 and 1, so both lists need at least two entries.
     */
    private List<CourierBaseFragment> fragmentList;
    private List<String> titleList;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_courier_service);
        setTitle(getResources().getString(R.string.courier_service));
        ButterKnife.bind(this);
        checkPermissions(5, PERMISSIONS_CAMERA_AND_CALL);
        initData();
        initView();
    }

    private void initData() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        fragmentList.add(InAndOutCourierFragment.newInstance());
        fragmentList.add(SearchCourierFragment.newInstance());
        titleList.add("入库/出库");
        titleList.add("查询服务");
    }

    private void initView() {

        tab_title.setTabMode(TabLayout.MODE_FIXED);
        tab_title.addTab(tab_title.newTab().setText(titleList.get(0)));
        tab_title.addTab(tab_title.newTab().setText(titleList.get(1)));
        // The adapter gets the same fragment and title lists, so page order and tab text stay
        // paired by index.
        CourierServiceVPAdapter cd = new CourierServiceVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vp_pager.setAdapter(cd);
        tab_title.setupWithViewPager(vp_pager);
        // Opens on page 0, the in/out fragment.
        vp_pager.setCurrentItem(0);

    }


    @Override
    protected void permissionsDeniedNext(int requestCode) {
        super.permissionsDeniedNext(requestCode);
    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound tab and pager fields after the base teardown, so the destroyed activity
        // drops those view references.
        ButterKnife.unbind(this);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }


}
