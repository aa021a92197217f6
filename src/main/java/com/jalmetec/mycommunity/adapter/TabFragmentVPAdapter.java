package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tabs of a screen: one fragment per tab, titled from list_Title at the same index.
 */
public class TabFragmentVPAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragmentList;
    private List<String> list_Title;

    public TabFragmentVPAdapter(FragmentManager fm, List<? extends Fragment> fragmentList, List<String> list_Title) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return list_Title.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
}
