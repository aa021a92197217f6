/*
 * Binds the three views of the maintenance-record screen into the activity's fields by resource
 * id, and sets those fields back to null on unbind so the activity stops holding the views.
 */
package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class EquipmentMaintenActivity$$ViewBinder<T extends EquipmentMaintenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required, so a layout missing that id fails here with the quoted
    // field name in the message; castView then converts it to the field's type.
    view = finder.findRequiredView(source, R.id.recordList, "field 'recordList'");
    target.recordList = finder.castView(view, R.id.recordList, "field 'recordList'");
    view = finder.findRequiredView(source, R.id.noRecordTips, "field 'noRecordTips'");
    target.noRecordTips = finder.castView(view, R.id.noRecordTips, "field 'noRecordTips'");
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
  }

  @Override public void unbind(T target) {
    target.recordList = null;
    target.noRecordTips = null;
    target.loadWaiting = null;
  }
}
