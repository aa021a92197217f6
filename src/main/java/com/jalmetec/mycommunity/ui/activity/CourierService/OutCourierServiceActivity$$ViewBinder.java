/*
 * Binds the courier outbound screen's views and click handlers onto an OutCourierServiceActivity.
 * bind looks up each required view by resource id in the source and casts it into the matching
 * target field. It also attaches debounced click listeners to the search and outbound buttons, and
 * both forward to target.onClick. unbind nulls the seven view fields, so the fields are only
 * usable between bind and unbind.
 */
package com.jalmetec.mycommunity.ui.activity.CourierService;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class OutCourierServiceActivity$$ViewBinder<T extends OutCourierServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a layout mismatch shows up at bind time rather than as a later null field.
    view = finder.findRequiredView(source, R.id.tv_courier_code, "field 'tvCourierCode'");
    target.tvCourierCode = finder.castView(view, R.id.tv_courier_code, "field 'tvCourierCode'");
    view = finder.findRequiredView(source, R.id.activity_result_of_courier, "field 'activityResultOfCourier'");
    target.activityResultOfCourier = finder.castView(view, R.id.activity_result_of_courier, "field 'activityResultOfCourier'");
    view = finder.findRequiredView(source, R.id.tv_courier_id, "field 'tvCourierId'");
    target.tvCourierId = finder.castView(view, R.id.tv_courier_id, "field 'tvCourierId'");
    view = finder.findRequiredView(source, R.id.tv_courier_consignee, "field 'tvCourierConsignee'");
    target.tvCourierConsignee = finder.castView(view, R.id.tv_courier_consignee, "field 'tvCourierConsignee'");
    view = finder.findRequiredView(source, R.id.tv_courier_phone, "field 'tvCourierPhone'");
    target.tvCourierPhone = finder.castView(view, R.id.tv_courier_phone, "field 'tvCourierPhone'");
    view = finder.findRequiredView(source, R.id.tv_pick_up_address, "field 'tvPickUpAddress'");
    target.tvPickUpAddress = finder.castView(view, R.id.tv_pick_up_address, "field 'tvPickUpAddress'");
    view = finder.findRequiredView(source, R.id.tv_courier_status, "field 'tvCourierStatus'");
    target.tvCourierStatus = finder.castView(view, R.id.tv_courier_status, "field 'tvCourierStatus'");
    // The two buttons get no fields, only listeners, which is why unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_in, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the listeners set in bind
    // stay on the views themselves.
    target.tvCourierCode = null;
    target.activityResultOfCourier = null;
    target.tvCourierId = null;
    target.tvCourierConsignee = null;
    target.tvCourierPhone = null;
    target.tvPickUpAddress = null;
    target.tvCourierStatus = null;
  }
}
