/*
 * Connects a GreenTaskCheckActivity to six required views by id, casting each into the matching
 * field. Both buttons get a debouncing listener that passes the clicked view to the activity's
 * onClick(View), which tells them apart by view id. unbind nulls all six fields, after which the
 * activity must not touch them.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class GreenTaskCheckActivity$$ViewBinder<T extends GreenTaskCheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taskCheckPeople, "field 'taskCheckPeople'");
    target.taskCheckPeople = finder.castView(view, R.id.taskCheckPeople, "field 'taskCheckPeople'");
    view = finder.findRequiredView(source, R.id.taskCheckNum, "field 'taskCheckNum'");
    target.taskCheckNum = finder.castView(view, R.id.taskCheckNum, "field 'taskCheckNum'");
    // Accept and feedback buttons share one handler method. The id of the view passed in must
    // match the cases that onClick switches on.
    view = finder.findRequiredView(source, R.id.acceptTaskBtn, "field 'acceptTaskBtn' and method 'onClick'");
    target.acceptTaskBtn = finder.castView(view, R.id.acceptTaskBtn, "field 'acceptTaskBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same forwarding as the accept button, so debouncing applies to each button separately.
    view = finder.findRequiredView(source, R.id.feedbackBtn, "field 'feedbackBtn' and method 'onClick'");
    target.feedbackBtn = finder.castView(view, R.id.feedbackBtn, "field 'feedbackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // load_waiting and load_text make up the waiting overlay that the activity toggles in
    // showWaitting.
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.load_text, "field 'loadText'");
    target.loadText = finder.castView(view, R.id.load_text, "field 'loadText'");
  }

  @Override public void unbind(T target) {
    target.taskCheckPeople = null;
    target.taskCheckNum = null;
    target.acceptTaskBtn = null;
    target.feedbackBtn = null;
    target.loadWaiting = null;
    target.loadText = null;
  }
}
