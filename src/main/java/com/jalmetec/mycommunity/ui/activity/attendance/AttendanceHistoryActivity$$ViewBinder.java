/*
 * Binds the history screen's date text, calendar icon, list and swipe refresh view to the
 * activity's fields. Clicks on both the date text and the icon go to fh, which tells them apart by
 * view id. A missing id fails in findRequiredView.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class AttendanceHistoryActivity$$ViewBinder<T extends AttendanceHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'textView' and method 'fh'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    // ButterKnife's DebouncingOnClickListener ignores a click that follows too quickly after one
    // it has just passed on, so a double tap calls fh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.fh(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'fh'");
    target.imageView = finder.castView(view, R.id.imageView, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.fh(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSwipeRefreshView'");
    target.mSwipeRefreshView = finder.castView(view, R.id.srl, "field 'mSwipeRefreshView'");
  }

  /**
   * Clears all four fields; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.textView = null;
    target.imageView = null;
    target.list = null;
    target.mSwipeRefreshView = null;
  }
}
