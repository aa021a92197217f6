/*
 * Connects a WorkPlanMgrActivity to its layout views. bind looks up five required views by id,
 * casts each into the matching activity field, and gives the plan button a debouncing click
 * listener that calls the activity's no-argument onClick. unbind nulls the same five fields so the
 * activity no longer holds its views.
 */
package com.jalmetec.mycommunity.ui.activity.workplanmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class WorkPlanMgrActivity$$ViewBinder<T extends WorkPlanMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.workplantime, "field 'workplantime'");
    target.workplantime = finder.castView(view, R.id.workplantime, "field 'workplantime'");
    view = finder.findRequiredView(source, R.id.mycalendar, "field 'mycalendar'");
    target.mycalendar = finder.castView(view, R.id.mycalendar, "field 'mycalendar'");
    view = finder.findRequiredView(source, R.id.worktypechoice, "field 'worktypechoice'");
    target.worktypechoice = finder.castView(view, R.id.worktypechoice, "field 'worktypechoice'");
    view = finder.findRequiredView(source, R.id.workplanstatus, "field 'workplanstatus'");
    target.workplanstatus = finder.castView(view, R.id.workplanstatus, "field 'workplanstatus'");
    // The description names both the field and the click method, so a layout without this id
    // reports both in the lookup failure.
    view = finder.findRequiredView(source, R.id.workplanbutton, "field 'workplanbutton' and method 'onClick'");
    target.workplanbutton = finder.castView(view, R.id.workplanbutton, "field 'workplanbutton'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap starts the edit screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.workplantime = null;
    target.mycalendar = null;
    target.worktypechoice = null;
    target.workplanstatus = null;
    target.workplanbutton = null;
  }
}
