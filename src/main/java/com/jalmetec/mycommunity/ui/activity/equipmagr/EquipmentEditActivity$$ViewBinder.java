/*
 * Binds the equipment edit screen's views into the activity's fields and wires its action button.
 * bind looks up each view by resource id in the source, casts it to the field's declared type and
 * assigns it. The button also gets a click listener that calls the activity's no-argument onClick.
 * unbind clears the same sixteen fields so the activity stops holding view references after
 * teardown.
 */
package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class EquipmentEditActivity$$ViewBinder<T extends EquipmentEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id. The quoted text names the field in that
    // error, so a missing view points straight at the field that needed it.
    view = finder.findRequiredView(source, R.id.dev_edit_1, "field 'devEdit1'");
    target.devEdit1 = finder.castView(view, R.id.dev_edit_1, "field 'devEdit1'");
    // One lookup serves both the button field and its click listener, which is why the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.dev_button, "field 'devButton' and method 'onClick'");
    target.devButton = finder.castView(view, R.id.dev_button, "field 'devButton'");
    // The debouncing listener drops repeat clicks that arrive before the first one has finished
    // posting. A fast double tap therefore calls onClick once, so a submit is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
        );
      }
    });
    view = finder.findRequiredView(source, R.id.dev_edit_2, "field 'devEdit2'");
    target.devEdit2 = finder.castView(view, R.id.dev_edit_2, "field 'devEdit2'");
    view = finder.findRequiredView(source, R.id.dev_edit_3, "field 'devEdit3'");
    target.devEdit3 = finder.castView(view, R.id.dev_edit_3, "field 'devEdit3'");
    view = finder.findRequiredView(source, R.id.dev_edit_4, "field 'devEdit4'");
    target.devEdit4 = finder.castView(view, R.id.dev_edit_4, "field 'devEdit4'");
    view = finder.findRequiredView(source, R.id.dev_edit_5, "field 'devEdit5'");
    target.devEdit5 = finder.castView(view, R.id.dev_edit_5, "field 'devEdit5'");
    view = finder.findRequiredView(source, R.id.dev_edit_6, "field 'devEdit6'");
    target.devEdit6 = finder.castView(view, R.id.dev_edit_6, "field 'devEdit6'");
    view = finder.findRequiredView(source, R.id.dev_edit_7, "field 'devEdit7'");
    target.devEdit7 = finder.castView(view, R.id.dev_edit_7, "field 'devEdit7'");
    view = finder.findRequiredView(source, R.id.dev_edit_8, "field 'devEdit8'");
    target.devEdit8 = finder.castView(view, R.id.dev_edit_8, "field 'devEdit8'");
    view = finder.findRequiredView(source, R.id.dev_edit_9, "field 'devEdit9'");
    target.devEdit9 = finder.castView(view, R.id.dev_edit_9, "field 'devEdit9'");
    view = finder.findRequiredView(source, R.id.dev_code, "field 'devCode'");
    target.devCode = finder.castView(view, R.id.dev_code, "field 'devCode'");
    view = finder.findRequiredView(source, R.id.dev_upPic, "field 'devUpPic'");
    target.devUpPic = finder.castView(view, R.id.dev_upPic, "field 'devUpPic'");
    view = finder.findRequiredView(source, R.id.dev_code_show, "field 'devCodeShow'");
    target.devCodeShow = finder.castView(view, R.id.dev_code_show, "field 'devCodeShow'");
    view = finder.findRequiredView(source, R.id.dev_record, "field 'devRecord'");
    target.devRecord = finder.castView(view, R.id.dev_record, "field 'devRecord'");
    view = finder.findRequiredView(source, R.id.dev_edit_explain, "field 'devExplainEdit'");
    target.devExplainEdit = finder.castView(view, R.id.dev_edit_explain, "field 'devExplainEdit'");
    view = finder.findRequiredView(source, R.id.dev_manual, "field 'devManual'");
    target.devManual = finder.castView(view, R.id.dev_manual, "field 'devManual'");
  }

  /**
   * Sets every field that bind assigned back to null. The list must stay in step with bind, or a
   * view reference outlives its layout.
   */
  @Override public void unbind(T target) {
    target.devEdit1 = null;
    target.devButton = null;
    target.devEdit2 = null;
    target.devEdit3 = null;
    target.devEdit4 = null;
    target.devEdit5 = null;
    target.devEdit6 = null;
    target.devEdit7 = null;
    target.devEdit8 = null;
    target.devEdit9 = null;
    target.devCode = null;
    target.devUpPic = null;
    target.devCodeShow = null;
    target.devRecord = null;
    target.devExplainEdit = null;
    target.devManual = null;
  }
}
