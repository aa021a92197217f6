/*
 * Connects each view field of an OrderDetailsActivity to the view with its layout id in the given
 * source, and clears those fields again on unbind. bind looks up every id as a required view,
 * casts it to the field's declared type and stores it on the target. The six image views also get
 * a click listener that forwards to the activity's onClick. unbind nulls the same fields in the
 * same order, so the views are no longer referenced through the activity. bind can only succeed
 * once a layout containing every one of these ids is in place.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.grabtask;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.ui.widget.SquareImageView;

/**
 * The bound on T lets the binder assign the activity's fields directly, which works because those
 * fields are package-private and this class sits in the same package.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids. The quoted text in each call names the field (and
   * method) in the error raised when an id is missing or the view cannot be cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it holds the found view until it is cast into a field
    // and, for the images, given a listener.
    View view;
    // findRequiredView fails instead of returning null, so an id absent from the layout stops
    // binding at that point and leaves later fields unset.
    view = finder.findRequiredView(source, R.id.taskNum, "field 'taskNum'");
    target.taskNum = finder.castView(view, R.id.taskNum, "field 'taskNum'");
    view = finder.findRequiredView(source, R.id.taskType, "field 'taskType'");
    target.taskType = finder.castView(view, R.id.taskType, "field 'taskType'");
    view = finder.findRequiredView(source, R.id.taskContent, "field 'taskContent'");
    target.taskContent = finder.castView(view, R.id.taskContent, "field 'taskContent'");
    view = finder.findRequiredView(source, R.id.taskDate, "field 'taskDate'");
    target.taskDate = finder.castView(view, R.id.taskDate, "field 'taskDate'");
    view = finder.findRequiredView(source, R.id.feedbackContent, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedbackContent, "field 'feedbackContent'");
    view = finder.findRequiredView(source, R.id.taskPeople, "field 'taskPeople'");
    target.taskPeople = finder.castView(view, R.id.taskPeople, "field 'taskPeople'");
    view = finder.findRequiredView(source, R.id.finishState, "field 'finishState'");
    target.finishState = finder.castView(view, R.id.finishState, "field 'finishState'");
    view = finder.findRequiredView(source, R.id.accessories, "field 'accessories'");
    target.accessories = finder.castView(view, R.id.accessories, "field 'accessories'");
    view = finder.findRequiredView(source, R.id.finishDate, "field 'finishDate'");
    target.finishDate = finder.castView(view, R.id.finishDate, "field 'finishDate'");
    view = finder.findRequiredView(source, R.id.contentImageLayout, "field 'contentImageLayout'");
    target.contentImageLayout = finder.castView(view, R.id.contentImageLayout, "field 'contentImageLayout'");
    // The description names both the field and the method because this view also has its click
    // handler attached here.
    view = finder.findRequiredView(source, R.id.contentImage1, "field 'contentImage1' and method 'onClick'");
    target.contentImage1 = finder.castView(view, R.id.contentImage1, "field 'contentImage1'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap opens the image viewer only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six image listeners call the same target.onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contentImage2, "field 'contentImage2' and method 'onClick'");
    target.contentImage2 = finder.castView(view, R.id.contentImage2, "field 'contentImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.contentImage3, "field 'contentImage3' and method 'onClick'");
    target.contentImage3 = finder.castView(view, R.id.contentImage3, "field 'contentImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedbackImageLayout, "field 'feedbackImageLayout'");
    target.feedbackImageLayout = finder.castView(view, R.id.feedbackImageLayout, "field 'feedbackImageLayout'");
    // The feedback images repeat the content-image pattern: bind the field, then route clicks to
    // the shared onClick.
    view = finder.findRequiredView(source, R.id.feedBackImage1, "field 'feedBackImage1' and method 'onClick'");
    target.feedBackImage1 = finder.castView(view, R.id.feedBackImage1, "field 'feedBackImage1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedBackImage2, "field 'feedBackImage2' and method 'onClick'");
    target.feedBackImage2 = finder.castView(view, R.id.feedBackImage2, "field 'feedBackImage2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedBackImage3, "field 'feedBackImage3' and method 'onClick'");
    target.feedBackImage3 = finder.castView(view, R.id.feedBackImage3, "field 'feedBackImage3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.feedbackLayout, "field 'feedbackLayout'");
    target.feedbackLayout = finder.castView(view, R.id.feedbackLayout, "field 'feedbackLayout'");
    // From here the field names are camel case while some ids use underscores, such as
    // account_message to accountMessage; the description string always names the field.
    view = finder.findRequiredView(source, R.id.account_message, "field 'accountMessage'");
    target.accountMessage = finder.castView(view, R.id.account_message, "field 'accountMessage'");
    view = finder.findRequiredView(source, R.id.finishDate_details, "field 'finishDateDetails'");
    target.finishDateDetails = finder.castView(view, R.id.finishDate_details, "field 'finishDateDetails'");
    view = finder.findRequiredView(source, R.id.account_details, "field 'accountDetails'");
    target.accountDetails = finder.castView(view, R.id.account_details, "field 'accountDetails'");
    view = finder.findRequiredView(source, R.id.footbackLayout, "field 'footbackLayout'");
    target.footbackLayout = finder.castView(view, R.id.footbackLayout, "field 'footbackLayout'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_number, "field 'userNumber'");
    target.userNumber = finder.castView(view, R.id.user_number, "field 'userNumber'");
    view = finder.findRequiredView(source, R.id.user_address, "field 'userAddress'");
    target.userAddress = finder.castView(view, R.id.user_address, "field 'userAddress'");
    view = finder.findRequiredView(source, R.id.userInformation, "field 'userInformation'");
    target.userInformation = finder.castView(view, R.id.userInformation, "field 'userInformation'");
    view = finder.findRequiredView(source, R.id.grabTaskBtn, "field 'grabTaskBtn'");
    target.grabTaskBtn = finder.castView(view, R.id.grabTaskBtn, "field 'grabTaskBtn'");
    view = finder.findRequiredView(source, R.id.sendTaskBtn, "field 'sendTaskBtn'");
    target.sendTaskBtn = finder.castView(view, R.id.sendTaskBtn, "field 'sendTaskBtn'");
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.feedbackBtn, "field 'feedbackBtn'");
    target.feedbackBtn = finder.castView(view, R.id.feedbackBtn, "field 'feedbackBtn'");
    view = finder.findRequiredView(source, R.id.taskScrollView, "field 'taskScrollView'");
    target.taskScrollView = finder.castView(view, R.id.taskScrollView, "field 'taskScrollView'");
    // worktaskdispatchtext is cast to the picker widget type the activity declares, which supplies
    // the selected dispatcher later.
    view = finder.findRequiredView(source, R.id.worktaskdispatch, "field 'worktaskdispatch'");
    target.worktaskdispatch = finder.castView(view, R.id.worktaskdispatch, "field 'worktaskdispatch'");
    view = finder.findRequiredView(source, R.id.worktaskdispatchtext, "field 'worktaskdispatchtext'");
    target.worktaskdispatchtext = finder.castView(view, R.id.worktaskdispatchtext, "field 'worktaskdispatchtext'");
    view = finder.findRequiredView(source, R.id.need_accessories_layout, "field 'needAccessoriesLayout'");
    target.needAccessoriesLayout = finder.castView(view, R.id.need_accessories_layout, "field 'needAccessoriesLayout'");
  }

  /**
   * unbind clears every field that bind set, but it does not remove the click listeners from the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.taskNum = null;
    target.taskType = null;
    target.taskContent = null;
    target.taskDate = null;
    target.feedbackContent = null;
    target.taskPeople = null;
    target.finishState = null;
    target.accessories = null;
    target.finishDate = null;
    target.contentImageLayout = null;
    target.contentImage1 = null;
    target.contentImage2 = null;
    target.contentImage3 = null;
    target.feedbackImageLayout = null;
    target.feedBackImage1 = null;
    target.feedBackImage2 = null;
    target.feedBackImage3 = null;
    target.feedbackLayout = null;
    target.accountMessage = null;
    target.finishDateDetails = null;
    target.accountDetails = null;
    target.footbackLayout = null;
    target.userName = null;
    target.userNumber = null;
    target.userAddress = null;
    target.userInformation = null;
    target.grabTaskBtn = null;
    target.sendTaskBtn = null;
    target.loadWaiting = null;
    target.feedbackBtn = null;
    target.taskScrollView = null;
    target.worktaskdispatch = null;
    target.worktaskdispatchtext = null;
    target.needAccessoriesLayout = null;
  }
}
