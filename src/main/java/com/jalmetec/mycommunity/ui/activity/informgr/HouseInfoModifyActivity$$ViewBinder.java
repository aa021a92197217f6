/*
 * Connects the house info screen's layout to the activity's fields. bind looks up each view by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target. It also wires the modify and save buttons to the activity's single onClick handler.
 * unbind clears the same fourteen fields, so bind must run before any field is used, and unbind
 * releases the views afterwards.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class HouseInfoModifyActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.informgr.HouseInfoModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One reusable local holds each looked-up view just long enough to cast it and, for the two
    // buttons, to attach a listener.
    View view;
    // findRequiredView fails with an error naming the description string when the id is absent
    // from the source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.houseSerialNumber, "field 'houseSerialNumber'");
    target.houseSerialNumber = finder.castView(view, R.id.houseSerialNumber, "field 'houseSerialNumber'");
    view = finder.findRequiredView(source, R.id.houseType, "field 'houseType'");
    target.houseType = finder.castView(view, R.id.houseType, "field 'houseType'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.buildArea, "field 'buildArea'");
    target.buildArea = finder.castView(view, R.id.buildArea, "field 'buildArea'");
    view = finder.findRequiredView(source, R.id.realArea, "field 'realArea'");
    target.realArea = finder.castView(view, R.id.realArea, "field 'realArea'");
    view = finder.findRequiredView(source, R.id.buildingType, "field 'buildingType'");
    target.buildingType = finder.castView(view, R.id.buildingType, "field 'buildingType'");
    view = finder.findRequiredView(source, R.id.buildingProperty, "field 'buildingProperty'");
    target.buildingProperty = finder.castView(view, R.id.buildingProperty, "field 'buildingProperty'");
    view = finder.findRequiredView(source, R.id.decorationState, "field 'decorationState'");
    target.decorationState = finder.castView(view, R.id.decorationState, "field 'decorationState'");
    view = finder.findRequiredView(source, R.id.saleState, "field 'saleState'");
    target.saleState = finder.castView(view, R.id.saleState, "field 'saleState'");
    view = finder.findRequiredView(source, R.id.leaseState, "field 'leaseState'");
    target.leaseState = finder.castView(view, R.id.leaseState, "field 'leaseState'");
    view = finder.findRequiredView(source, R.id.housePicAddView, "field 'housePicAddView'");
    target.housePicAddView = finder.castView(view, R.id.housePicAddView, "field 'housePicAddView'");
    // The description names both the field and the method because this one lookup serves the field
    // assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.modifyBtn, "field 'modifyBtn' and method 'onClick'");
    target.modifyBtn = finder.castView(view, R.id.modifyBtn, "field 'modifyBtn'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps do not fire onClick twice. Both buttons forward to one method, which
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = finder.castView(view, R.id.saveBtn, "field 'saveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds references to its views.
   */
  @Override
  public void unbind(T target) {
    target.houseSerialNumber = null;
    target.houseType = null;
    target.address = null;
    target.buildArea = null;
    target.realArea = null;
    target.buildingType = null;
    target.buildingProperty = null;
    target.decorationState = null;
    target.saleState = null;
    target.leaseState = null;
    target.housePicAddView = null;
    target.modifyBtn = null;
    target.saveBtn = null;
    target.loadWaiting = null;
  }
}
