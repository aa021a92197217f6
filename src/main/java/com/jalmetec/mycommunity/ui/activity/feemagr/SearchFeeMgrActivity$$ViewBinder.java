/*
 * Binds the six views SearchFeeMgrActivity needs from the source by id and casts each to its field
 * type. It also routes clicks on the back, house number and phone number buttons to the activity's
 * single onClick. findRequiredView fails with the quoted description when a view is missing.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;

public class SearchFeeMgrActivity$$ViewBinder<T extends SearchFeeMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fee_waiting, "field 'feeWaiting'");
    target.feeWaiting = (LinearLayout) finder.castView(view, R.id.fee_waiting, "field 'feeWaiting'");
    view = finder.findRequiredView(source, R.id.fee_search, "field 'feeSearch'");
    target.feeSearch = (ClearEditText) finder.castView(view, R.id.fee_search, "field 'feeSearch'");
    view = finder.findRequiredView(source, R.id.fee_list_view, "field 'feeListView'");
    target.feeListView = (PullToRefreshListView) finder.castView(view, R.id.fee_list_view, "field 'feeListView'");
    // The same view gets both the field assignment and the listener, and the description names
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = (ImageButton) finder.castView(view, R.id.backBtn, "field 'backBtn'");
    // ButterKnife's debouncing listener ignores further clicks until it is re-enabled through the
    // main thread's queue, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_housenum, "field 'btnHousenum' and method 'onClick'");
    target.btnHousenum = (Button) finder.castView(view, R.id.btn_housenum, "field 'btnHousenum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_phonenum, "field 'btnPhonenum' and method 'onClick'");
    target.btnPhonenum = (Button) finder.castView(view, R.id.btn_phonenum, "field 'btnPhonenum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.feeWaiting = null;
    target.feeSearch = null;
    target.feeListView = null;
    target.backBtn = null;
    target.btnHousenum = null;
    target.btnPhonenum = null;
  }
}
