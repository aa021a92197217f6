/*
 * Binds the morning-read history list and its loading panel into the activity's fields by resource
 * id, and nulls both fields again on unbind.
 */
package com.jalmetec.mycommunity.ui.activity.morningread;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class MorningReadHistoryActivity$$ViewBinder<T extends MorningReadHistoryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given description if the id is absent from the inflated
   * layout, and castView then turns the view into the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.historyList, "field 'historyList'");
    target.historyList = finder.castView(view, R.id.historyList, "field 'historyList'");
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
  }

  /**
   * Nulls exactly the two fields that bind set.
   */
  @Override public void unbind(T target) {
    target.historyList = null;
    target.loadWaiting = null;
  }
}
