/*
 * Wires WorkPlanEditActivity's three views from the layout. It finds each required view by id and
 * casts it into its field, then gives the submit button a click listener that calls
 * target.onClick(). unbind nulls the same three fields.
 */
package com.jalmetec.mycommunity.ui.activity.workplanmagr;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.PicAddView;

public class WorkPlanEditActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.workplanmagr.WorkPlanEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.workplaneditbt, "field 'workplaneditbt' and method 'onClick'");
    target.workplaneditbt = finder.castView(view, R.id.workplaneditbt, "field 'workplaneditbt'");
    // ButterKnife's debouncing listener drops clicks that arrive right after one another, so a
    // quick double tap triggers one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.workplanedit = finder.castView(finder.findRequiredView(source, R.id.workplanedit, "field 'workplanedit'"), R.id.workplanedit, "field 'workplanedit'");
    target.mWorkplanUpPic = finder.castView(finder.findRequiredView(source, R.id.workplan_upPic, "field 'mWorkplanUpPic'"), R.id.workplan_upPic, "field 'mWorkplanUpPic'");
  }

  @Override
  public void unbind(T target) {
    target.workplaneditbt = null;
    target.workplanedit = null;
    target.mWorkplanUpPic = null;
  }
}
