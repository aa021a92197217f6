/*
 * Binds the fee screen's waiting panel, search field and pull-to-refresh list into the activity's
 * fields by resource id, and sets them back to null on unbind.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class FeeMgrActivity$$ViewBinder<T extends FeeMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails with the quoted field name, and castView
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.fee_waiting, "field 'feeWaiting'");
    target.feeWaiting = finder.castView(view, R.id.fee_waiting, "field 'feeWaiting'");
    view = finder.findRequiredView(source, R.id.fee_search, "field 'feeSearch'");
    target.feeSearch = finder.castView(view, R.id.fee_search, "field 'feeSearch'");
    view = finder.findRequiredView(source, R.id.fee_list_view, "field 'feeListView'");
    target.feeListView = finder.castView(view, R.id.fee_list_view, "field 'feeListView'");
  }

  @Override public void unbind(T target) {
    target.feeWaiting = null;
    target.feeSearch = null;
    target.feeListView = null;
  }
}
