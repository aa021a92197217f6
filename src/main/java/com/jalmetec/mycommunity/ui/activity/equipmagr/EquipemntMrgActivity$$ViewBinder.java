/*
 * Connects the equipment management screen's layout to its fields and click handlers through
 * ButterKnife. bind looks up each view by id, casts it to the field's type and stores it on the
 * target. It also hooks the type label and the QR button to onClick and onClick_qr. unbind clears
 * the stored view fields.
 */
package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class EquipemntMrgActivity$$ViewBinder<T extends EquipemntMrgActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes the bind fail; the
    // quoted text names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.dev_type_details, "field 'devTypeDetails'");
    target.devTypeDetails = view;
    view = finder.findRequiredView(source, R.id.dev_list, "field 'devList'");
    target.devList = finder.castView(view, R.id.dev_list, "field 'devList'");
    view = finder.findRequiredView(source, R.id.dev_waiting, "field 'devWaiting'");
    target.devWaiting = finder.castView(view, R.id.dev_waiting, "field 'devWaiting'");
    view = finder.findRequiredView(source, R.id.dev_search, "field 'devSearch'");
    target.devSearch = finder.castView(view, R.id.dev_search, "field 'devSearch'");
    view = finder.findRequiredView(source, R.id.dev_type, "field 'devType' and method 'onClick'");
    target.devType = finder.castView(view, R.id.dev_type, "field 'devType'");
    // The type label gets both a field and a listener. The debouncing listener ignores repeat
    // clicks that come too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.dev_search_tips, "field 'devSearchTips'");
    target.devSearchTips = finder.castView(view, R.id.dev_search_tips, "field 'devSearchTips'");
    // The QR button is looked up only to attach its listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.dev_qr, "method 'onClick_qr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick_qr();
      }
    });
  }

  /**
   * Only the six view fields are nulled; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.devTypeDetails = null;
    target.devList = null;
    target.devWaiting = null;
    target.devSearch = null;
    target.devType = null;
    target.devSearchTips = null;
  }
}
