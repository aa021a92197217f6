/*
 * Fills the annotated view fields of the warning detail screen from its content view, and clears
 * them again. bind looks up each id under source, which must already hold the inflated layout, so
 * it runs after setContentView. unbind sets the same twelve fields back to null, so the screen no
 * longer holds references to its views.
 */
package com.jalmetec.mycommunity.security;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class SecurityDetaiInfo$$ViewBinder<T extends com.jalmetec.mycommunity.security.SecurityDetaiInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, and the message includes the
    // given field description, so every listed id must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.tv_sec_type, "field 'secType'");
    // castView casts the found view to the field's declared type. A type mismatch in the layout,
    // such as a non-ImageView under the secImage id, is reported with the same description.
    target.secType = finder.castView(view, R.id.tv_sec_type, "field 'secType'");
    view = finder.findRequiredView(source, R.id.tv_sec_time, "field 'secTime'");
    target.secTime = finder.castView(view, R.id.tv_sec_time, "field 'secTime'");
    view = finder.findRequiredView(source, R.id.tv_sec_address, "field 'secAddress'");
    target.secAddress = finder.castView(view, R.id.tv_sec_address, "field 'secAddress'");
    view = finder.findRequiredView(source, R.id.tv_sec_equipment, "field 'secEquipment'");
    target.secEquipment = finder.castView(view, R.id.tv_sec_equipment, "field 'secEquipment'");
    view = finder.findRequiredView(source, R.id.tv_sec_content, "field 'secContent'");
    target.secContent = finder.castView(view, R.id.tv_sec_content, "field 'secContent'");
    view = finder.findRequiredView(source, R.id.tv_sec_image, "field 'secImage'");
    target.secImage = finder.castView(view, R.id.tv_sec_image, "field 'secImage'");
    view = finder.findRequiredView(source, R.id.plate, "field 'plateLayout'");
    target.plateLayout = finder.castView(view, R.id.plate, "field 'plateLayout'");
    view = finder.findRequiredView(source, R.id.name_plate, "field 'nameLayout'");
    target.nameLayout = finder.castView(view, R.id.name_plate, "field 'nameLayout'");
    view = finder.findRequiredView(source, R.id.phone_plate, "field 'phoneLayout'");
    target.phoneLayout = finder.castView(view, R.id.phone_plate, "field 'phoneLayout'");
    view = finder.findRequiredView(source, R.id.tv_sec_plateNo, "field 'plateNo'");
    target.plateNo = finder.castView(view, R.id.tv_sec_plateNo, "field 'plateNo'");
    view = finder.findRequiredView(source, R.id.tv_sec_ownerName, "field 'ownerName'");
    target.ownerName = finder.castView(view, R.id.tv_sec_ownerName, "field 'ownerName'");
    view = finder.findRequiredView(source, R.id.tv_sec_ownerPhone, "field 'ownerPhone'");
    target.ownerPhone = finder.castView(view, R.id.tv_sec_ownerPhone, "field 'ownerPhone'");
  }

  /**
   * After this the fields are null, so code that uses them must run only while the screen is
   * bound.
   */
  @Override public void unbind(T target) {
    target.secType = null;
    target.secTime = null;
    target.secAddress = null;
    target.secEquipment = null;
    target.secContent = null;
    target.secImage = null;
    target.plateLayout = null;
    target.nameLayout = null;
    target.phoneLayout = null;
    target.plateNo = null;
    target.ownerName = null;
    target.ownerPhone = null;
  }
}
