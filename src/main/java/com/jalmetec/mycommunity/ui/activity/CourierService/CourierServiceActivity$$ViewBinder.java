/*
 * Wires CourierServiceActivity's tab strip and pager fields to the views found by id in the given
 * source. unbind clears both fields so the activity no longer holds them.
 */
package com.jalmetec.mycommunity.ui.activity.CourierService;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class CourierServiceActivity$$ViewBinder<T extends CourierServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the field description, when the id is absent, so a layout
    // missing either view stops binding here.
    view = finder.findRequiredView(source, R.id.tab_courier_title, "field 'tab_title'");
    target.tab_title = finder.castView(view, R.id.tab_courier_title, "field 'tab_title'");
    view = finder.findRequiredView(source, R.id.vp_couriers_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_couriers_pager, "field 'vp_pager'");
  }

  @Override public void unbind(T target) {
    target.tab_title = null;
    target.vp_pager = null;
  }
}
