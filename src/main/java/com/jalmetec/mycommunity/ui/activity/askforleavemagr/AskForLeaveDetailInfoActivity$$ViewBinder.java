/*
 * Binds the leave detail screen's three text views for content, begin time and end time. bind
 * finds each required view by resource id in source, casts it to TextView and assigns it to the
 * matching field of the activity. unbind sets all three fields back to null. The approver list is
 * looked up by the activity itself.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class AskForLeaveDetailInfoActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.askforleavemagr.AskForLeaveDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentText, "field 'contentText'");
    target.contentText = (TextView) finder.castView(view, R.id.contentText, "field 'contentText'");
    view = finder.findRequiredView(source, R.id.beginTimeText, "field 'beginTimeText'");
    target.beginTimeText = (TextView) finder.castView(view, R.id.beginTimeText, "field 'beginTimeText'");
    view = finder.findRequiredView(source, R.id.endTimeText, "field 'endTimeText'");
    target.endTimeText = (TextView) finder.castView(view, R.id.endTimeText, "field 'endTimeText'");
  }

  @Override
  public void unbind(T target) {
    target.contentText = null;
    target.beginTimeText = null;
    target.endTimeText = null;
  }
}
