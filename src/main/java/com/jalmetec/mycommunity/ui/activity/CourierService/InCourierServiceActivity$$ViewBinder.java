/*
 * Binds the parcel check-in form: six input and display views plus the submit button are looked up
 * by id in the source and assigned to the activity's fields. The button also gets a click listener
 * that calls the activity's onClick. unbind nulls the same seven fields, but the listener stays
 * attached to the button.
 */
package com.jalmetec.mycommunity.ui.activity.CourierService;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

import org.angmarch.views.NiceSpinner;

public class InCourierServiceActivity$$ViewBinder<T extends InCourierServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_courier_id, "field 'tvCourierId'");
    target.tvCourierId = finder.castView(view, R.id.tv_courier_id, "field 'tvCourierId'");
    view = finder.findRequiredView(source, R.id.ns_courier_company, "field 'nsCourierCompany'");
    target.nsCourierCompany = finder.castView(view, R.id.ns_courier_company, "field 'nsCourierCompany'");
    view = finder.findRequiredView(source, R.id.tv_receiver_iphone, "field 'tvReceiverIphone'");
    target.tvReceiverIphone = finder.castView(view, R.id.tv_receiver_iphone, "field 'tvReceiverIphone'");
    view = finder.findRequiredView(source, R.id.tv_receiver_name, "field 'tvReceiverName'");
    target.tvReceiverName = finder.castView(view, R.id.tv_receiver_name, "field 'tvReceiverName'");
    view = finder.findRequiredView(source, R.id.tv_community, "field 'tvCommunity'");
    target.tvCommunity = finder.castView(view, R.id.tv_community, "field 'tvCommunity'");
    view = finder.findRequiredView(source, R.id.tv_detail_address, "field 'tvDetailAddress'");
    target.tvDetailAddress = finder.castView(view, R.id.tv_detail_address, "field 'tvDetailAddress'");
    // The description names both the field and the method, so a missing btn_in reports that the
    // click binding failed as well.
    view = finder.findRequiredView(source, R.id.btn_in, "field 'btnIn' and method 'onClick'");
    target.btnIn = finder.castView(view, R.id.btn_in, "field 'btnIn'");
    // DebouncingOnClickListener ignores further clicks until the first one has been posted
    // through. A rapid double tap therefore triggers a single onClick and a single submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCourierId = null;
    target.nsCourierCompany = null;
    target.tvReceiverIphone = null;
    target.tvReceiverName = null;
    target.tvCommunity = null;
    target.tvDetailAddress = null;
    target.btnIn = null;
  }
}
