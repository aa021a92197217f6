/*
 * Fills the segmented tab group, the pull-to-refresh task list and the waiting overlay of a
 * WorkTaskActivity from its content view by id, casting each to its field type. unbind nulls those
 * three fields. No listeners are attached here, because the activity registers its own in
 * onCreate.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class WorkTaskActivity$$ViewBinder<T extends WorkTaskActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.segmentedGroup = finder.castView(finder.findRequiredView(source, R.id.segmentedGroup, "field 'segmentedGroup'"), R.id.segmentedGroup, "field 'segmentedGroup'");
    target.taskList = finder.castView(finder.findRequiredView(source, R.id.taskList, "field 'taskList'"), R.id.taskList, "field 'taskList'");
    target.loadWaiting = finder.castView(finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'"), R.id.load_waiting, "field 'loadWaiting'");
  }

  @Override public void unbind(T target) {
    target.segmentedGroup = null;
    target.taskList = null;
    target.loadWaiting = null;
  }
}
