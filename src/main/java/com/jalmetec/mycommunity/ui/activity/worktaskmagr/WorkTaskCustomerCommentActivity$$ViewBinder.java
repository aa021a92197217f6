/*
 * Connects the activity's reply-comment layout to the WorkTaskCustomerCommentActivity fields and
 * button handler, using ButterKnife. The bind method looks up each required view in the source,
 * casts it and stores it on the target. It also attaches a debounced click listener to the send
 * button. The unbind method clears the stored view fields again.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class WorkTaskCustomerCommentActivity$$ViewBinder<T extends WorkTaskCustomerCommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is absent, so a layout
   * missing any of these views stops binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_level, "field 'commentLevel'");
    target.commentLevel = finder.castView(view, R.id.comment_level, "field 'commentLevel'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentList'");
    target.commentList = finder.castView(view, R.id.comment_list, "field 'commentList'");
    view = finder.findRequiredView(source, R.id.replyCommentEdit, "field 'replyCommentEdit'");
    target.replyCommentEdit = finder.castView(view, R.id.replyCommentEdit, "field 'replyCommentEdit'");
    view = finder.findRequiredView(source, R.id.sendReplyComment, "method 'onClick'");
    // The debounced listener drops rapid repeat taps, which keeps one tap from sending several
    // replies.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * The click listener stays attached to the button; only the four field references are dropped
   * here.
   */
  @Override public void unbind(T target) {
    target.commentLevel = null;
    target.commentTime = null;
    target.commentList = null;
    target.replyCommentEdit = null;
  }
}
