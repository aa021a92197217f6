/*
 * Butter Knife binder for InAndOutCourierFragment. bind requires both the in and out text views,
 * assigns them to the fragment's fields and sends their clicks to target.onClick. unbind clears
 * only the fields, so the click listeners stay on the views.
 */
package com.jalmetec.mycommunity.ui.fragment.courierService;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class InAndOutCourierFragment$$ViewBinder<T extends InAndOutCourierFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field and method in its message, if the layout lacks
    // this id.
    view = finder.findRequiredView(source, R.id.tv_in, "field 'courierIn' and method 'onClick'");
    target.courierIn = finder.castView(view, R.id.tv_in, "field 'courierIn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_out, "field 'courierOut' and method 'onClick'");
    target.courierOut = finder.castView(view, R.id.tv_out, "field 'courierOut'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the view fields so the fragment does not keep views alive after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.courierIn = null;
    target.courierOut = null;
  }
}
