/*
 * Binds the views of TaskDetail_NoSendOrdersActivity's layout into its annotated fields and wires
 * its click handling. bind looks up each required view by id in the source, casts it to the
 * field's declared type and stores it on the target. The receiver text, the supervisor text and
 * the send button each get a debouncing listener that forwards to the single onViewClicked method,
 * which switches on the view id. unbind clears the stored field references again.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class TaskDetail_NoSendOrdersActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.TaskDetail_NoSendOrdersActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife's findRequiredView throws if the id is missing from the source, and the
   * description string is what appears in that error, so a layout without one of these ids fails
   * at bind time rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each binding is two steps: find the view, then cast it to the field's declared type. A
    // layout view of a different type than the field therefore fails here.
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_time, "field 'tv_Time'");
    target.tv_Time = finder.castView(view, R.id.tv_worktaskdetail_time, "field 'tv_Time'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_num, "field 'tv_Num'");
    target.tv_Num = finder.castView(view, R.id.tv_worktaskdetail_num, "field 'tv_Num'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_type, "field 'tv_Type'");
    target.tv_Type = finder.castView(view, R.id.tv_worktaskdetail_type, "field 'tv_Type'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_title, "field 'tv_Title'");
    target.tv_Title = finder.castView(view, R.id.tv_worktaskdetail_title, "field 'tv_Title'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_content, "field 'tv_Content'");
    target.tv_Content = finder.castView(view, R.id.tv_worktaskdetail_content, "field 'tv_Content'");
    view = finder.findRequiredView(source, R.id.gv_worktaskdetail_photo, "field 'gv_Photo'");
    target.gv_Photo = finder.castView(view, R.id.gv_worktaskdetail_photo, "field 'gv_Photo'");
    // The description names both the field and the method because this one view is stored and also
    // given a click handler.
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_receiverperson, "field 'tv_Receiverperson' and method 'onViewClicked'");
    target.tv_Receiverperson = finder.castView(view, R.id.tv_worktaskdetail_receiverperson, "field 'tv_Receiverperson'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. A fast double tap therefore reaches onViewClicked once, which matters most for the
    // send button, where two taps would start two dispatch requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        // The clicked view is passed through unchanged so the activity's switch on view.getId()
        // picks the branch for this view.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_supervisor, "field 'tv_Supervisor' and method 'onViewClicked'");
    target.tv_Supervisor = finder.castView(view, R.id.tv_worktaskdetail_supervisor, "field 'tv_Supervisor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_worktaskdetail_supervisor, "field 'll_Supervisor'");
    target.ll_Supervisor = finder.castView(view, R.id.ll_worktaskdetail_supervisor, "field 'll_Supervisor'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_name, "field 'tvWorktaskdetailName'");
    target.tvWorktaskdetailName = finder.castView(view, R.id.tv_worktaskdetail_name, "field 'tvWorktaskdetailName'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_owner_name, "field 'tvWorktaskdetailOwnerName'");
    target.tvWorktaskdetailOwnerName = finder.castView(view, R.id.tv_worktaskdetail_owner_name, "field 'tvWorktaskdetailOwnerName'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_phone, "field 'tvWorktaskdetailPhone'");
    target.tvWorktaskdetailPhone = finder.castView(view, R.id.tv_worktaskdetail_phone, "field 'tvWorktaskdetailPhone'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_owner_phone, "field 'tvWorktaskdetailOwnerPhone'");
    target.tvWorktaskdetailOwnerPhone = finder.castView(view, R.id.tv_worktaskdetail_owner_phone, "field 'tvWorktaskdetailOwnerPhone'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_address, "field 'tvWorktaskdetailAddress'");
    target.tvWorktaskdetailAddress = finder.castView(view, R.id.tv_worktaskdetail_address, "field 'tvWorktaskdetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_worktaskdetail_owner_address, "field 'tvWorktaskdetailOwnerAddress'");
    target.tvWorktaskdetailOwnerAddress = finder.castView(view, R.id.tv_worktaskdetail_owner_address, "field 'tvWorktaskdetailOwnerAddress'");
    // The send button is only looked up to attach its listener; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_worktaskdetail_sendorders, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls all 15 bound fields so the target no longer holds its views. The click listeners set in
   * bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_Time = null;
    target.tv_Num = null;
    target.tv_Type = null;
    target.tv_Title = null;
    target.tv_Content = null;
    target.gv_Photo = null;
    target.tv_Receiverperson = null;
    target.tv_Supervisor = null;
    target.ll_Supervisor = null;
    target.tvWorktaskdetailName = null;
    target.tvWorktaskdetailOwnerName = null;
    target.tvWorktaskdetailPhone = null;
    target.tvWorktaskdetailOwnerPhone = null;
    target.tvWorktaskdetailAddress = null;
    target.tvWorktaskdetailOwnerAddress = null;
  }
}
