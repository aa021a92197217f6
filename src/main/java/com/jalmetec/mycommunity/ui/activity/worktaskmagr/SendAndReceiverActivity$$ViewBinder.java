/*
 * Attaches click listeners to the send-orders and receive-orders views of a
 * SendAndReceiverActivity. Both forward to onViewClicked, which branches on the clicked view's id.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class SendAndReceiverActivity$$ViewBinder<T extends SendAndReceiverActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send_orders, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_orders, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nothing to clear here: bind stores no view in a target field, only listeners on the views
   * themselves.
   */
  @Override public void unbind(T target) {
  }
}
