package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.FragmentManager;

import com.jalmetec.mycommunity.ui.activity.dryclean.fragment.DryCleanFragment;

import java.util.List;

/**
 * The order tabs of DryCleanActivity: one DryCleanFragment per tab.
 */
public class DryCleanVPAdapter extends TabFragmentVPAdapter {
    public DryCleanVPAdapter(FragmentManager fm, List<DryCleanFragment> fragmentList, List<String> list_Title) {
        super(fm, fragmentList, list_Title);
    }
}
