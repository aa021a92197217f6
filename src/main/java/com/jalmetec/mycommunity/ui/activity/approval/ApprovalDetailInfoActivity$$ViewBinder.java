/*
 * Binds the approval detail screen's views onto an ApprovalDetailInfoActivity. bind finds each
 * required view by resource id and casts it into the matching target field. The agree,
 * already-agreed and refuse buttons are both stored as fields and given debounced listeners that
 * forward to target.onClick, which switches on the clicked view's id. unbind nulls all ten fields,
 * so the fields are only valid between the two calls.
 */
package com.jalmetec.mycommunity.ui.activity.approval;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class ApprovalDetailInfoActivity$$ViewBinder<T extends ApprovalDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, so layout and field
    // mismatches surface at bind time.
    view = finder.findRequiredView(source, R.id.contentText, "field 'contentText'");
    target.contentText = finder.castView(view, R.id.contentText, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.beginTimeText, "field 'beginTimeText'");
    target.beginTimeText = finder.castView(view, R.id.beginTimeText, "field 'beginTimeText'");
    view = finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'");
    target.endTimeText = finder.castView(view, R.id.endTimeText, "field 'endTimeText'");
    view = finder.findRequiredView(source, R.id.applyUserName, "field 'applyUserName'");
    target.applyUserName = finder.castView(view, R.id.applyUserName, "field 'applyUserName'");
    view = finder.findRequiredView(source, R.id.leaveType, "field 'leaveType'");
    target.leaveType = finder.castView(view, R.id.leaveType, "field 'leaveType'");
    // This view serves both a field and a click method, so the same looked-up view is cast into
    // agreeBtn and then receives the listener.
    view = finder.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onClick'");
    target.agreeBtn = finder.castView(view, R.id.agreeBtn, "field 'agreeBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Wired to onClick like the other two buttons; onClick decides by view id what, if anything,
    // happens.
    view = finder.findRequiredView(source, R.id.wasAgreeBtn, "field 'wasAgreeBtn' and method 'onClick'");
    target.wasAgreeBtn = finder.castView(view, R.id.wasAgreeBtn, "field 'wasAgreeBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refuseBtn, "field 'refuseBtn' and method 'onClick'");
    target.refuseBtn = finder.castView(view, R.id.refuseBtn, "field 'refuseBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remark field and its label are plain fields; showBtnByState later hides them once the
    // approval is decided.
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'textView4'");
    target.textView4 = finder.castView(view, R.id.textView4, "field 'textView4'");
  }

  @Override
  public void unbind(T target) {
    // Clearing releases the activity's view references; listeners set in bind stay attached to the
    // views.
    target.contentText = null;
    target.beginTimeText = null;
    target.endTimeText = null;
    target.applyUserName = null;
    target.leaveType = null;
    target.agreeBtn = null;
    target.wasAgreeBtn = null;
    target.refuseBtn = null;
    target.editText = null;
    target.textView4 = null;
  }
}
