/*
 * Shows work orders in three tabs, each backed by a SendOrdersFragment. initData builds matching
 * fragment and title lists. initView hands both lists to SendOrdersVPAdapter and links the tab bar
 * to the pager. ButterKnife.bind must run before initView because the views are used there, and
 * onDestroy unbinds them.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.SendOrdersVPAdapter;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment.SendOrdersFragment;

import java.util.ArrayList;
import java.util.List;

public class SendOrdersActivity extends BaseActivity {
    @Bind(R.id.tab_sendorders_title)
    TabLayout tab_title;
    @Bind(R.id.vp_sendorders_pager)
    ViewPager vp_pager;
    private List<SendOrdersFragment> fragmentList;
    private List<String> titleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_orders);
        setTitle(getResources().getString(R.string.send_orders));
        ButterKnife.bind(this);

        initData();
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();



        // Each fragment is created with the index of the tab it fills; fragmentList and titleList
        // must keep the same order and length, since the adapter receives them side by side.
        fragmentList.add(SendOrdersFragment.newInstance(0));
        fragmentList.add(SendOrdersFragment.newInstance(1));
        fragmentList.add(SendOrdersFragment.newInstance(2));


        titleList.add("未派单");
        titleList.add("已派单");
        titleList.add("已完成");
    }

    /**
     * 初始化视图
     */
    private void initView() {
        tab_title.setTabMode(TabLayout.MODE_FIXED);
        // These hand-added tabs are replaced when setupWithViewPager below rebuilds the tabs from
        // the pager's adapter.
        tab_title.addTab(tab_title.newTab().setText(titleList.get(0)));
        tab_title.addTab(tab_title.newTab().setText(titleList.get(1)));
        tab_title.addTab(tab_title.newTab().setText(titleList.get(2)));
        SendOrdersVPAdapter adapter = new SendOrdersVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vp_pager.setAdapter(adapter);
        tab_title.setupWithViewPager(vp_pager);

        // Opens on the first tab.
        vp_pager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view references once the activity is torn down.
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
         super.onSaveInstanceState(outState);
     }
}
