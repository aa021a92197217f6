/*
 * Copies the two views that ApprovalListActivity marks with @Bind into its fields on bind, and
 * sets both fields back to null on unbind.
 */
package com.jalmetec.mycommunity.ui.activity.approval;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class ApprovalListActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.approval.ApprovalListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required; the quoted text names the field in the failure message
    // if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.segmentedGroup, "field 'segmentedGroup'");
    target.segmentedGroup = finder.castView(view, R.id.segmentedGroup, "field 'segmentedGroup'");
    view = finder.findRequiredView(source, R.id.approvalList, "field 'approvalList'");
    target.approvalList = finder.castView(view, R.id.approvalList, "field 'approvalList'");
  }

  @Override
  public void unbind(T target) {
    target.segmentedGroup = null;
    target.approvalList = null;
  }
}
