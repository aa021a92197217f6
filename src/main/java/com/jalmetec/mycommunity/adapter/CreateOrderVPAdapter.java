/*
 * Feeds a ViewPager with goods fragments and tab titles taken from two parallel lists, and the
 * title list sets the page count. Every position query answers POSITION_NONE, so
 * notifyDataSetChanged makes the pager drop and rebuild all pages.
 */
package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.jalmetec.mycommunity.ui.activity.dryclean.fragment.GoodsFragment;

import java.util.List;

public class CreateOrderVPAdapter extends FragmentStatePagerAdapter {
    private List<GoodsFragment> fragmentList;
    private List<String> list_Title;

    public CreateOrderVPAdapter(FragmentManager fm,List<GoodsFragment> fragmentList,List<String> list_Title) {
        super(fm);
        this.fragmentList = fragmentList;
        this.list_Title = list_Title;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the title list, so fragmentList needs at least as many entries.
        // Otherwise getItem throws for the extra positions.
        return list_Title.size();
    }

    //ViewPager与TabLayout绑定后，这里获得的就是Tab的text
    @Override
    public CharSequence getPageTitle(int position) {
        return list_Title.get(position);
    }
    /**
     * 始终返回POSITION_NONE，数据刷新时重新创建页面
     *
     * @param object
     * @return
     */
    @Override
    public int getItemPosition(Object object){
        return POSITION_NONE;
    }
}
