/*
 * Attaches HouseDetailInfoActivity's text views, user list and layouts to the inflated views by
 * id, and makes the houseInfoItem view call the activity's no-argument onClick through a
 * debouncing listener. unbind clears the five view fields.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class HouseDetailInfoActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.informgr.HouseDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.serialnumber, "field 'serialnumber'");
        target.serialnumber = finder.castView(view, R.id.serialnumber, "field 'serialnumber'");
        view = finder.findRequiredView(source, R.id.housetype, "field 'housetype'");
        target.housetype = finder.castView(view, R.id.housetype, "field 'housetype'");
        view = finder.findRequiredView(source, R.id.houseUserList, "field 'houseUserList'");
        target.houseUserList = finder.castView(view, R.id.houseUserList, "field 'houseUserList'");
        view = finder.findRequiredView(source, R.id.houseLayout, "field 'houseLayout'");
        target.houseLayout = finder.castView(view, R.id.houseLayout, "field 'houseLayout'");
        view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
        target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
        // houseInfoItem is looked up only to attach its click listener and is never stored in a
        // field.
        view = finder.findRequiredView(source, R.id.houseInfoItem, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            // The clicked view is not passed on, because the target's onClick takes no arguments.
            target.onClick(
            );
          }
        });
      }

  @Override public void unbind(T target) {
    // Clearing the fields leaves the houseInfoItem listener in place.
    target.serialnumber = null;
    target.housetype = null;
    target.houseUserList = null;
    target.houseLayout = null;
    target.loadWaiting = null;
  }
}
