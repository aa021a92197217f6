/*
 * Connects GrabTaskListActivity's annotated fields to its views. bind looks up segmentedGroup,
 * taskList and load_waiting in the source and casts each into the matching field. unbind sets the
 * same three fields back to null so the activity no longer holds the views.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.segmented.SegmentedGroup;

public class GrabTaskListActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask.GrabTaskListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.segmentedGroup, "field 'segmentedGroup'");
    target.segmentedGroup = finder.castView(view, R.id.segmentedGroup, "field 'segmentedGroup'");
    view = finder.findRequiredView(source, R.id.taskList, "field 'taskList'");
    target.taskList = finder.castView(view, R.id.taskList, "field 'taskList'");
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
  }

  @Override public void unbind(T target) {
    target.segmentedGroup = null;
    target.taskList = null;
    target.loadWaiting = null;
  }
}
