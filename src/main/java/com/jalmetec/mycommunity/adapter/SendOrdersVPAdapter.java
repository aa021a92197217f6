package com.jalmetec.mycommunity.adapter;

import android.support.v4.app.FragmentManager;

import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment.SendOrdersFragment;

import java.util.List;

/**
 * 派单页：每个标签一个SendOrdersFragment
 */
public class SendOrdersVPAdapter extends TabFragmentVPAdapter {
    public SendOrdersVPAdapter(FragmentManager fm, List<SendOrdersFragment> fragmentList, List<String> list_Title) {
        super(fm, fragmentList, list_Title);
    }
}
