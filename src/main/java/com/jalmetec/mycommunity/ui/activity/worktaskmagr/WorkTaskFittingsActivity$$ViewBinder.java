package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class WorkTaskFittingsActivity$$ViewBinder<T extends WorkTaskFittingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fittingsList, "field 'fittingsList'");
    target.fittingsList = finder.castView(view, R.id.fittingsList, "field 'fittingsList'");
    view = finder.findRequiredView(source, R.id.fittingsConfirmBtn, "field 'fittingsConfirmBtn' and method 'onClick'");
    target.fittingsConfirmBtn = finder.castView(view, R.id.fittingsConfirmBtn, "field 'fittingsConfirmBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.fittingsList = null;
    target.fittingsConfirmBtn = null;
  }
}
