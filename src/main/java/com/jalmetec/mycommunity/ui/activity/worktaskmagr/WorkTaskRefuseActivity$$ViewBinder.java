package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class WorkTaskRefuseActivity$$ViewBinder<T extends WorkTaskRefuseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refuseReason, "field 'refuseReason'");
    target.refuseReason = finder.castView(view, R.id.refuseReason, "field 'refuseReason'");
    view = finder.findRequiredView(source, R.id.refuseCommitBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.refuseReason = null;
  }
}
