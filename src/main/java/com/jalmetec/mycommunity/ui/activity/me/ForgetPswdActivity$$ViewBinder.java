/*
 * Binds ForgetPswdActivity to its inflated layout. bind looks up the required comphone text view
 * and assigns it, then wires the two button views so their clicks reach target.onClick through a
 * debouncing listener. unbind clears only the field reference and leaves the click listeners on
 * the views.
 */
package com.jalmetec.mycommunity.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class ForgetPswdActivity$$ViewBinder<T extends ForgetPswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain every bound id.
    view = finder.findRequiredView(source, R.id.comphone, "field 'comphone'");
    target.comphone = finder.castView(view, R.id.comphone, "field 'comphone'");
    view = finder.findRequiredView(source, R.id.login_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findpswd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.comphone = null;
  }
}
