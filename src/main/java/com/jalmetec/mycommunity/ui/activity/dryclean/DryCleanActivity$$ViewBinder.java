/*
 * Connects DryCleanActivity's tab strip and pager fields to views in the given source. Each lookup
 * is required, so bind must run after the content view is set. unbind clears both fields so the
 * views are no longer held.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class DryCleanActivity$$ViewBinder<T extends DryCleanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_dryclean_title, "field 'tab_title'");
    target.tab_title = finder.castView(view, R.id.tab_dryclean_title, "field 'tab_title'");
    view = finder.findRequiredView(source, R.id.vp_dryclean_pager, "field 'vp_pager'");
    target.vp_pager = finder.castView(view, R.id.vp_dryclean_pager, "field 'vp_pager'");
  }

  @Override
  public void unbind(T target) {
    target.tab_title = null;
    target.vp_pager = null;
  }
}
