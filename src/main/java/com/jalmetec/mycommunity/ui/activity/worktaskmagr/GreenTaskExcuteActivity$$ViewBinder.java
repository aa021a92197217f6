/*
 * Wires the views of a GreenTaskExcuteActivity to its fields and its click handler. bind looks up
 * each required view in the source by id and casts it into the matching target field. unbind nulls
 * those same four fields.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class GreenTaskExcuteActivity$$ViewBinder<T extends GreenTaskExcuteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.acceptTaskBtn, "field 'acceptTaskBtn' and method 'onClick'");
    target.acceptTaskBtn = finder.castView(view, R.id.acceptTaskBtn, "field 'acceptTaskBtn'");
    // Both buttons forward to the same target.onClick, which tells them apart by view id. The
    // debouncing listener delivers clicks through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedbackBtn, "field 'feedbackBtn' and method 'onClick'");
    target.feedbackBtn = finder.castView(view, R.id.feedbackBtn, "field 'feedbackBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadWaiting = finder.castView(finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'"), R.id.load_waiting, "field 'loadWaiting'");
    target.loadText = finder.castView(finder.findRequiredView(source, R.id.load_text, "field 'loadText'"), R.id.load_text, "field 'loadText'");
  }

  @Override public void unbind(T target) {
    target.acceptTaskBtn = null;
    target.feedbackBtn = null;
    target.loadWaiting = null;
    target.loadText = null;
  }
}
