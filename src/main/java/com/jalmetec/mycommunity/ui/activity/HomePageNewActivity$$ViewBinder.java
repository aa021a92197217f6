/*
 * Wires the home screen's views and its profile click handler. It looks up each annotated field by
 * resource id, casts it to the field's type and stores it on the activity. Unbinding clears those
 * same fields.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class HomePageNewActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.HomePageNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails binding at once, with the field name
   * in the error text. Lookups run in declaration order, and the one view local is reused for each
   * of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bussiness_pager, "field 'mBussinessPager'");
    target.mBussinessPager = finder.castView(view, R.id.bussiness_pager, "field 'mBussinessPager'");
    view = finder.findRequiredView(source, R.id.bussiness_indicator, "field 'mBussinessIndicator'");
    target.mBussinessIndicator = finder.castView(view, R.id.bussiness_indicator, "field 'mBussinessIndicator'");
    view = finder.findRequiredView(source, R.id.worktask_list, "field 'mWorktaskList'");
    target.mWorktaskList = finder.castView(view, R.id.worktask_list, "field 'mWorktaskList'");
    view = finder.findRequiredView(source, R.id.notice_list_view, "field 'mNoticeListView'");
    target.mNoticeListView = finder.castView(view, R.id.notice_list_view, "field 'mNoticeListView'");
    view = finder.findRequiredView(source, R.id.worktask_num, "field 'mWorktaskNum'");
    target.mWorktaskNum = finder.castView(view, R.id.worktask_num, "field 'mWorktaskNum'");
    view = finder.findRequiredView(source, R.id.address_textView, "field 'mAddressTextView'");
    target.mAddressTextView = finder.castView(view, R.id.address_textView, "field 'mAddressTextView'");
    view = finder.findRequiredView(source, R.id.no_worktask_list, "field 'mNoWorktaskList'");
    target.mNoWorktaskList = finder.castView(view, R.id.no_worktask_list, "field 'mNoWorktaskList'");
    view = finder.findRequiredView(source, R.id.me_pic, "field 'mMePic'");
    target.mMePic = finder.castView(view, R.id.me_pic, "field 'mMePic'");
    // The me_information view is looked up only to attach a listener and is never stored.
    // DebouncingOnClickListener sends clicks to the activity's no-argument onClick, so a fast
    // repeated tap does not open the profile screen twice.
    view = finder.findRequiredView(source, R.id.me_information, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * Clears only the eight stored view fields. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mBussinessPager = null;
    target.mBussinessIndicator = null;
    target.mWorktaskList = null;
    target.mNoticeListView = null;
    target.mWorktaskNum = null;
    target.mAddressTextView = null;
    target.mNoWorktaskList = null;
    target.mMePic = null;
  }
}
