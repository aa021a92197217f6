package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment.SendOrdersFragment;

import java.util.List;

/**
 * 派单页：每个标签一个SendOrdersFragment，标签文字取自list_Title
 */
public class SendOrdersVPAdapter extends FragmentPagerAdapter {
    private List<SendOrdersFragment> fragmentList;
    private List<String> list_Title;

    public SendOrdersVPAdapter(FragmentManager fm, List<SendOrdersFragment> fragmentList, List<String> list_Title) {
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
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
}
