/*
 * Connects the activity's attendanceList field to the view with that id: bind looks it up as
 * required, failing with the quoted field name if it is absent, then casts and assigns it; unbind
 * nulls it.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class AttendanceListActivity$$ViewBinder<T extends AttendanceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attendanceList, "field 'attendanceList'");
    target.attendanceList = finder.castView(view, R.id.attendanceList, "field 'attendanceList'");
  }

  @Override public void unbind(T target) {
    target.attendanceList = null;
  }
}
