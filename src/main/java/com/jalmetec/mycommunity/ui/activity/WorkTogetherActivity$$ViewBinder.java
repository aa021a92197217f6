/*
 * Finds the RecyclerView with id worklist in the given source and stores it in the target's
 * mWorklist; unbind clears that field again.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class WorkTogetherActivity$$ViewBinder<T extends WorkTogetherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.worklist, "field 'mWorklist'");
    target.mWorklist = finder.castView(view, R.id.worklist, "field 'mWorklist'");
  }

  @Override public void unbind(T target) {
    target.mWorklist = null;
  }
}
