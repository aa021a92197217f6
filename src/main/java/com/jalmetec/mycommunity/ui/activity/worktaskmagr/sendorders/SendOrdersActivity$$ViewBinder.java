/*
 * Binds SendOrdersActivity's tab bar and view pager from the layout to tab_title and vp_pager;
 * unbind sets both fields back to null, which SendOrdersActivity triggers from onDestroy.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class SendOrdersActivity$$ViewBinder<T extends SendOrdersActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_sendorders_title, "field 'tab_title'");
    target.tab_title = finder.castView(view, R.id.tab_sendorders_title, "field 'tab_title'");
    view = finder.findRequiredView(source, R.id.vp_sendorders_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_sendorders_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.tab_title = null;
    target.vp_pager = null;
  }
}
