/*
 * Binds the approver-selection screen's views. bind finds the search input and the pull-to-refresh
 * result list by resource id in source, casts each one and stores it on the activity's field, and
 * fails if either view is absent. unbind sets both fields back to null so the activity no longer
 * holds the views.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;

public class AskForLeaveApproverSelectActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveApproverSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.approverEdit, "field 'approverEdit'");
    target.approverEdit = (ClearEditText) finder.castView(view, R.id.approverEdit, "field 'approverEdit'");
    view = finder.findRequiredView(source, R.id.searchList, "field 'searchList'");
    target.searchList = (PullToRefreshListView) finder.castView(view, R.id.searchList, "field 'searchList'");
  }

  @Override
  public void unbind(T target) {
    target.approverEdit = null;
    target.searchList = null;
  }
}
