/*
 * Wires AskForLeaveActivity to its layout. bind copies six required views into the activity's
 * @Bind fields. It also sends clicks on the begin-time layout, the end-time layout and the commit
 * button to one onClick, which tells them apart by view id. unbind clears the six fields.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class AskForLeaveActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segmentedGroup, "field 'segmentedGroup'");
    target.segmentedGroup = finder.castView(view, R.id.segmentedGroup, "field 'segmentedGroup'");
    view = finder.findRequiredView(source, R.id.contentEdit, "field 'contentEdit'");
    target.contentEdit = finder.castView(view, R.id.contentEdit, "field 'contentEdit'");
    view = finder.findRequiredView(source, R.id.beginTimeText, "field 'beginTimeText'");
    target.beginTimeText = finder.castView(view, R.id.beginTimeText, "field 'beginTimeText'");
    view = finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.endTimeText, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    // Click targets are only looked up, not stored; the quoted text names the method in the
    // failure message if the id is missing.
    view = finder.findRequiredView(source, R.id.beginTimeLayout, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener suppresses clicks that follow one another too
    // quickly, so a rapid second tap does not reach onClick.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.endTimeLayout, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.commitBtn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on their views.
    target.segmentedGroup = null;
    target.contentEdit = null;
    target.beginTimeText = null;
    target.endTimeText = null;
    target.loadWaiting = null;
    target.horizontalScrollView = null;
  }
}
