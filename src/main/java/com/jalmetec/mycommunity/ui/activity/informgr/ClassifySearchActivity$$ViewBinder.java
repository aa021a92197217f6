/*
 * Wires ClassifySearchActivity's view fields and click handling to its inflated layout. bind looks
 * up each view by id in source, casts it to the field's type and stores it on target. The back,
 * house-number and phone-number buttons also get a debouncing click listener that passes the
 * clicked view to target.onClick, which tells them apart by id. unbind undoes the field
 * assignments so the activity no longer holds the views.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class ClassifySearchActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.informgr.ClassifySearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
        target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
        view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
        target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
        view = finder.findRequiredView(source, R.id.searchResultList, "field 'mSearchResultList'");
        target.mSearchResultList = finder.castView(view, R.id.searchResultList, "field 'mSearchResultList'");
        view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
        // The same forwarding listener is repeated for each of the three buttons; target is final
        // so the anonymous class can read it.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(
              p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.btn_housenum, "field 'btnHousenum' and method 'onClick'");
        target.btnHousenum = finder.castView(view, R.id.btn_housenum, "field 'btnHousenum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(
              p0
            );
          }
        });
        view = finder.findRequiredView(source, R.id.btn_phonenum, "field 'btnPhonenum' and method 'onClick'");
        target.btnPhonenum = finder.castView(view, R.id.btn_phonenum, "field 'btnPhonenum'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(
              p0
            );
          }
        });
      }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.searchEdit = null;
    target.loadWaiting = null;
    target.mSearchResultList = null;
    target.backBtn = null;
    target.btnHousenum = null;
    target.btnPhonenum = null;
  }
}
