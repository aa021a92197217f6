/*
 * Binds CancelOrderActivity's views from the given source: it looks up the reason EditText and
 * stores it in et_Cancelreason, and wires the cancel button to target.onClick through a debouncing
 * listener, which drops clicks that follow too closely. unbind clears only the field and leaves
 * the click listener in place.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class CancelOrderActivity$$ViewBinder<T extends CancelOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etcancelorder_cancelreason, "field 'et_Cancelreason'");
    target.et_Cancelreason = finder.castView(view, R.id.etcancelorder_cancelreason, "field 'et_Cancelreason'");
    view = finder.findRequiredView(source, R.id.btn_cancelorder_cancel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_Cancelreason = null;
  }
}
