/*
 * Binds the leave record screen's loading view and record list to the activity's loadWaiting and
 * recordList fields. findRequiredView fails at bind time if either id is missing from the layout,
 * and unbind clears both references.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class AskForLeaveRecordActivity$$ViewBinder<T extends AskForLeaveRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.recordList, "field 'recordList'");
    target.recordList = finder.castView(view, R.id.recordList, "field 'recordList'");
  }

  /**
   * Nulls both fields so the activity no longer holds the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.loadWaiting = null;
    target.recordList = null;
  }
}
