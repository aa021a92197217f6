/*
 * Binds the comment edit box into the activity and routes clicks on the commit button to its
 * onClick through a listener that filters rapid repeat clicks.
 */
package com.jalmetec.mycommunity.ui.activity.morningread;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class MyMorningCommentActivity$$ViewBinder<T extends MyMorningCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commentEdit, "field 'commentEdit'");
    target.commentEdit = finder.castView(view, R.id.commentEdit, "field 'commentEdit'");
    // The button is not kept in a field; only the listener below holds the target.
    view = finder.findRequiredView(source, R.id.commitBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Only commentEdit is cleared; the click listener set in bind stays on the button.
   */
  @Override public void unbind(T target) {
    target.commentEdit = null;
  }
}
