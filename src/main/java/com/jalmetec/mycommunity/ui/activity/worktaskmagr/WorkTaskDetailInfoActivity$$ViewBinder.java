package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.SquareImageView;

public class WorkTaskDetailInfoActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the inflated layout, so every id listed
    // here must exist in activity_work_task_detail_info. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.taskContentLayout, "field 'taskContentLayout'");
    // castView assigns the found view to the field's declared type, and the same description is
    // reported if the types do not match.
    target.taskContentLayout = finder.castView(view, R.id.taskContentLayout, "field 'taskContentLayout'");
    view = finder.findRequiredView(source, R.id.taskNum, "field 'taskNum'");
    target.taskNum = finder.castView(view, R.id.taskNum, "field 'taskNum'");
    view = finder.findRequiredView(source, R.id.taskTitle, "field 'taskTitle'");
    target.taskTitle = finder.castView(view, R.id.taskTitle, "field 'taskTitle'");
    view = finder.findRequiredView(source, R.id.taskType, "field 'taskType'");
    target.taskType = finder.castView(view, R.id.taskType, "field 'taskType'");
    view = finder.findRequiredView(source, R.id.taskContent, "field 'taskContent'");
    target.taskContent = finder.castView(view, R.id.taskContent, "field 'taskContent'");
    view = finder.findRequiredView(source, R.id.taskDateLayout, "field 'taskDateLayout'");
    target.taskDateLayout = finder.castView(view, R.id.taskDateLayout, "field 'taskDateLayout'");
    view = finder.findRequiredView(source, R.id.taskDate, "field 'taskDate'");
    target.taskDate = finder.castView(view, R.id.taskDate, "field 'taskDate'");
    view = finder.findRequiredView(source, R.id.contentImageLayout, "field 'contentImageLayout'");
    target.contentImageLayout = finder.castView(view, R.id.contentImageLayout, "field 'contentImageLayout'");
    // The description names both the field and the onClick method, since this view serves both.
    view = finder.findRequiredView(source, R.id.contentImage1, "field 'contentImage1' and method 'onClick'");
    target.contentImage1 = finder.castView(view, R.id.contentImage1, "field 'contentImage1'");
    // DebouncingOnClickListener ignores further clicks on any bound view until its re-enable post
    // runs on the main thread. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contentImage2, "field 'contentImage2' and method 'onClick'");
    target.contentImage2 = finder.castView(view, R.id.contentImage2, "field 'contentImage2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.contentImage3, "field 'contentImage3' and method 'onClick'");
    target.contentImage3 = finder.castView(view, R.id.contentImage3, "field 'contentImage3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedbackLayout, "field 'feedbackLayout'");
    target.feedbackLayout = finder.castView(view, R.id.feedbackLayout, "field 'feedbackLayout'");
    view = finder.findRequiredView(source, R.id.feedbackContent, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedbackContent, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.taskPeople, "field 'taskPeople'");
    target.taskPeople = finder.castView(view, R.id.taskPeople, "field 'taskPeople'");
    view = finder.findRequiredView(source, R.id.finishState, "field 'finishState'");
    target.finishState = finder.castView(view, R.id.finishState, "field 'finishState'");
    view = finder.findRequiredView(source, R.id.finishDate, "field 'finishDate'");
    target.finishDate = finder.castView(view, R.id.finishDate, "field 'finishDate'");
    view = finder.findRequiredView(source, R.id.feedbackImageLayout, "field 'feedbackImageLayout'");
    target.feedbackImageLayout = finder.castView(view, R.id.feedbackImageLayout, "field 'feedbackImageLayout'");
    view = finder.findRequiredView(source, R.id.feedBackImage1, "field 'feedBackImage1' and method 'onClick'");
    target.feedBackImage1 = finder.castView(view, R.id.feedBackImage1, "field 'feedBackImage1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedBackImage2, "field 'feedBackImage2' and method 'onClick'");
    target.feedBackImage2 = finder.castView(view, R.id.feedBackImage2, "field 'feedBackImage2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedBackImage3, "field 'feedBackImage3' and method 'onClick'");
    target.feedBackImage3 = finder.castView(view, R.id.feedBackImage3, "field 'feedBackImage3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.userfeedbackLayout, "field 'userfeedbackLayout'");
    target.userfeedbackLayout = finder.castView(view, R.id.userfeedbackLayout, "field 'userfeedbackLayout'");
    view = finder.findRequiredView(source, R.id.userEvaluate, "field 'userEvaluate'");
    target.userEvaluate = finder.castView(view, R.id.userEvaluate, "field 'userEvaluate'");
    // Debouncing here keeps a double tap from sending two accept requests.
    view = finder.findRequiredView(source, R.id.acceptTaskBtn, "field 'acceptTaskBtn' and method 'onClick'");
    target.acceptTaskBtn = finder.castView(view, R.id.acceptTaskBtn, "field 'acceptTaskBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.feedbackBtn, "field 'feedbackBtn' and method 'onClick'");
    target.feedbackBtn = finder.castView(view, R.id.feedbackBtn, "field 'feedbackBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The loading overlay and its text get no click handler.
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.load_text, "field 'loadText'");
    target.loadText = finder.castView(view, R.id.load_text, "field 'loadText'");
    view = finder.findRequiredView(source, R.id.taskName, "field 'taskName'");
    target.taskName = finder.castView(view, R.id.taskName, "field 'taskName'");
    view = finder.findRequiredView(source, R.id.taskNameLayout, "field 'taskNameLayout'");
    target.taskNameLayout = finder.castView(view, R.id.taskNameLayout, "field 'taskNameLayout'");
    view = finder.findRequiredView(source, R.id.taskPhone, "field 'taskPhone'");
    target.taskPhone = finder.castView(view, R.id.taskPhone, "field 'taskPhone'");
    view = finder.findRequiredView(source, R.id.taskPhoneLayout, "field 'taskPhoneLayout'");
    target.taskPhoneLayout = finder.castView(view, R.id.taskPhoneLayout, "field 'taskPhoneLayout'");
    view = finder.findRequiredView(source, R.id.taskAddress, "field 'taskAddress'");
    target.taskAddress = finder.castView(view, R.id.taskAddress, "field 'taskAddress'");
    view = finder.findRequiredView(source, R.id.taskAddressLayout, "field 'taskAddressLayout'");
    target.taskAddressLayout = finder.castView(view, R.id.taskAddressLayout, "field 'taskAddressLayout'");
  }

  @Override
  public void unbind(T target) {
    target.taskContentLayout = null;
    target.taskNum = null;
    target.taskTitle = null;
    target.taskType = null;
    target.taskContent = null;
    target.taskDateLayout = null;
    target.taskDate = null;
    target.contentImageLayout = null;
    target.contentImage1 = null;
    target.contentImage2 = null;
    target.contentImage3 = null;
    target.feedbackLayout = null;
    target.feedbackContent = null;
    target.taskPeople = null;
    target.finishState = null;
    target.finishDate = null;
    target.feedbackImageLayout = null;
    target.feedBackImage1 = null;
    target.feedBackImage2 = null;
    target.feedBackImage3 = null;
    target.userfeedbackLayout = null;
    target.userEvaluate = null;
    target.acceptTaskBtn = null;
    target.feedbackBtn = null;
    target.loadWaiting = null;
    target.loadText = null;
    target.taskName = null;
    target.taskNameLayout = null;
    target.taskPhone = null;
    target.taskPhoneLayout = null;
    target.taskAddress = null;
    target.taskAddressLayout = null;
  }
}
