package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmetec.mycommunity.ui.fragment.courierService.CourierBaseFragment;

import java.util.List;

/**
 * The tabs of CourierServiceActivity: one courier fragment per tab, titled from list_Title at the
 * same index.
 */
public class CourierServiceVPAdapter extends FragmentPagerAdapter {
    private List<CourierBaseFragment> fragmentList;
    private List<String> list_Title;

    public CourierServiceVPAdapter(FragmentManager fm, List<CourierBaseFragment> fragmentList, List<String> list_Title) {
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
