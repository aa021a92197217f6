/*
 * Looks up each annotated view of WorkTaskFeedbackActivity in the given source by resource id and
 * casts it into the matching target field. For the five views that carry an onClick binding, it
 * installs a debouncing listener that forwards to the activity's single onClick(View) switch. bind
 * must run after the layout is set, because every lookup is required. unbind clears the eight view
 * fields but leaves the click listeners in place.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class WorkTaskFeedbackActivity$$ViewBinder<T extends WorkTaskFeedbackActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the description string if the id is absent,
        // so a missing id in the layout stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.feedbackContent, "field 'feedbackContent'");
        target.feedbackContent = finder.castView(view, R.id.feedbackContent, "field 'feedbackContent'");
        view = finder.findRequiredView(source, R.id.taskFeedBackPic, "field 'taskFeedBackPic'");
        target.taskFeedBackPic = finder.castView(view, R.id.taskFeedBackPic, "field 'taskFeedBackPic'");
        view = finder.findRequiredView(source, R.id.finishState, "field 'finishState' and method 'onClick'");
        target.finishState = finder.castView(view, R.id.finishState, "field 'finishState'");
        // The debouncing listener ignores extra clicks that arrive before the previous one has
        // been dispatched, so a quick double tap on a state button reaches onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.unFinishState, "field 'unFinishState' and method 'onClick'");
        target.unFinishState = finder.castView(view, R.id.unFinishState, "field 'unFinishState'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The accessories row gets no click binding here; the activity attaches its own listener
        // to it in onCreate, for grab tasks only.
        view = finder.findRequiredView(source, R.id.need_accessories_layout, "field 'needAccessoriesLayout'");
        target.needAccessoriesLayout = finder.castView(view, R.id.need_accessories_layout, "field 'needAccessoriesLayout'");
        view = finder.findRequiredView(source, R.id.accessories, "field 'accessories'");
        target.accessories = finder.castView(view, R.id.accessories, "field 'accessories'");
        view = finder.findRequiredView(source, R.id.appear, "field 'appear' and method 'onClick'");
        target.appear = finder.castView(view, R.id.appear, "field 'appear'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.report_people, "field 'reportPeople' and method 'onClick'");
        target.reportPeople = finder.castView(view, R.id.report_people, "field 'reportPeople'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The commit button has only a click binding and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.commitBtn, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only field references are nulled; the views keep the listeners set in bind.
        target.feedbackContent = null;
        target.taskFeedBackPic = null;
        target.finishState = null;
        target.unFinishState = null;
        target.needAccessoriesLayout = null;
        target.accessories = null;
        target.appear = null;
        target.reportPeople = null;
    }
}
