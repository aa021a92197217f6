/*
 * Binds the evaluation list view for EvaluateContentActivity: bind looks up the required ListView
 * by its id and stores it in lv_List, and unbind sets that field back to null so the activity no
 * longer holds the view.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class EvaluateContentActivity$$ViewBinder<T extends EvaluateContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_evaluatecontent_list, "field 'lv_List'");
    target.lv_List = finder.castView(view, R.id.lv_evaluatecontent_list, "field 'lv_List'");
  }

  @Override public void unbind(T target) {
    target.lv_List = null;
  }
}
