/*
 * Binds one grid cell holder. The text view goes into the holder's tv field. A debounced click
 * listener on the workitem view calls the holder's onClick, which forwards the cell's DemoDetails
 * to the activity. unbind clears tv but leaves the listener set.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class WorkTogetherActivity$WorkTogetherAdapter$MyViewHolder$$ViewBinder<T extends WorkTogetherActivity.WorkTogetherAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.worktext, "field 'tv'");
    target.tv = finder.castView(view, R.id.worktext, "field 'tv'");
    view = finder.findRequiredView(source, R.id.workitem, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv = null;
  }
}
