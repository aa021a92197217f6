/*
 * Connects HouseUserInfoModifyActivity's annotated fields to views in its layout and sends clicks
 * on two buttons to its onClick. bind looks up each id in the source view, casts it to the field's
 * type and assigns it. unbind nulls the same seven fields so the activity no longer holds the
 * views.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class HouseUserInfoModifyActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.informgr.HouseUserInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id listed
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.userSex, "field 'userSex'");
    target.userSex = finder.castView(view, R.id.userSex, "field 'userSex'");
    view = finder.findRequiredView(source, R.id.userPhone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.userPhone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.userResideType, "field 'userResideType'");
    target.userResideType = finder.castView(view, R.id.userResideType, "field 'userResideType'");
    view = finder.findRequiredView(source, R.id.modifyBtn, "field 'modifyBtn' and method 'onClick'");
    target.modifyBtn = finder.castView(view, R.id.modifyBtn, "field 'modifyBtn'");
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap on modify calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Save uses the same onClick as modify; the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
  }

  @Override
  public void unbind(T target) {
    target.userName = null;
    target.userSex = null;
    target.userPhone = null;
    target.userResideType = null;
    target.modifyBtn = null;
    target.saveBtn = null;
    target.loadWaiting = null;
  }
}
