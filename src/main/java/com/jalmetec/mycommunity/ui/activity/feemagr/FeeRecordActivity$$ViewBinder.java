/*
 * Looks up the fee record title row and the pull-to-refresh list in the source view by resource
 * id, casts each to its field type and stores it in the activity. ButterKnife's findRequiredView
 * fails with the quoted field description when an id is absent, and unbind clears both fields.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;

public class FeeRecordActivity$$ViewBinder<T extends FeeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fee_record_title, "field 'feeRecordTitle'");
    target.feeRecordTitle = (LinearLayout) finder.castView(view, R.id.fee_record_title, "field 'feeRecordTitle'");
    view = finder.findRequiredView(source, R.id.paging_list_view, "field 'pagingListView'");
    target.pagingListView = (PullToRefreshListView) finder.castView(view, R.id.paging_list_view, "field 'pagingListView'");
  }

  /**
   * Nulls both view references, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.feeRecordTitle = null;
    target.pagingListView = null;
  }
}
