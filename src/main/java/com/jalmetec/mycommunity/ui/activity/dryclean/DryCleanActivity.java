/*
 * Shows dry-clean orders as three swipeable pages under a fixed tab strip. onCreate sets the
 * layout and binds the views. initView then builds the three fragments, for indices 0, 1 and 2,
 * and their parallel title list. It hands off to initData, which wires the tabs and pager through
 * DryCleanVPAdapter, so both lists must exist before the adapter is made. onDestroy releases the
 * bound views.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.DryCleanVPAdapter;
import com.jalmetec.mycommunity.ui.activity.BaseActivity1;
import com.jalmetec.mycommunity.ui.activity.dryclean.fragment.DryCleanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 干洗列表
 */

public class DryCleanActivity extends BaseActivity1 {
    @Bind(R.id.tab_dryclean_title)
    TabLayout tab_title;
    @Bind(R.id.vp_dryclean_pager)
    ViewPager vp_pager;
    /**
     * Matched by index with titleList: entry i of each list describes the same page.
     */
    private List<DryCleanFragment> fragmentList;
    private List<String> titleList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dry_clean);
        // Binding must follow setContentView, because the binder looks up required views in the
        // inflated layout.
        ButterKnife.bind(this);
        setTitle(getString(R.string.dryclean_shop));
        initView();
    }

    private void initView() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        fragmentList.add(DryCleanFragment.newInstance(0));
        fragmentList.add(DryCleanFragment.newInstance(1));
        fragmentList.add(DryCleanFragment.newInstance(2));
        titleList.add("未接单");
        titleList.add("未完成");
        titleList.add("已完成");
        initData();
    }

    private void initData() {
        tab_title.setTabMode(TabLayout.MODE_FIXED);
        tab_title.addTab(tab_title.newTab().setText(titleList.get(0)));
        tab_title.addTab(tab_title.newTab().setText(titleList.get(1)));
        tab_title.addTab(tab_title.newTab().setText(titleList.get(2)));
        DryCleanVPAdapter vpAdapter = new DryCleanVPAdapter(getSupportFragmentManager(), fragmentList, titleList);
        vp_pager.setAdapter(vpAdapter);
        // Links tab selection and page swipes so that each follows the other; this runs after the
        // adapter is set.
        tab_title.setupWithViewPager(vp_pager);
        vp_pager.setCurrentItem(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
