package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.FragmentManager;

import com.jalmetec.mycommunity.ui.fragment.courierService.CourierBaseFragment;

import java.util.List;

/**
 * The tabs of CourierServiceActivity: one courier fragment per tab.
 */
public class CourierServiceVPAdapter extends TabFragmentVPAdapter {
    public CourierServiceVPAdapter(FragmentManager fm, List<CourierBaseFragment> fragmentList, List<String> list_Title) {
        super(fm, fragmentList, list_Title);
    }
}
