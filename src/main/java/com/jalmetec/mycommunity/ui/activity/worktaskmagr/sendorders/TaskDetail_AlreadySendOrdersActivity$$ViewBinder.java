/*
 * Connects the detail screen's view fields to views in its content layout and detaches them again.
 * bind looks up the view for each of the eighteen fields by resource id in the given source, casts
 * it to the field's declared type and writes it straight into the activity's field, so those
 * fields must stay non-private and in this package. unbind sets the same eighteen fields back to
 * null. The activity reaches bind through ButterKnife.bind(this) in onCreate, which runs after
 * setContentView so the ids can be found.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.view.HomeGridView;

/**
 * The type bound on T lets one binder serve this activity or any subclass of it, while the field
 * writes still compile against the activity's members.
 */
public class TaskDetail_AlreadySendOrdersActivity$$ViewBinder<T extends TaskDetail_AlreadySendOrdersActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two calls: findRequiredView fails with the quoted field description when
     * the id is absent from the layout, instead of leaving the field null, and castView converts
     * the found View to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // The photo grid is cast to the app's HomeGridView type, so the view under this id in the
        // layout must be that class or a subclass of it.
        view = finder.findRequiredView(source, R.id.gv_worktaskdetail_photo, "field 'gv_Photo'");
        target.gv_Photo = finder.castView(view, R.id.gv_worktaskdetail_photo, "field 'gv_Photo'");
        view = finder.findRequiredView(source, R.id.tv_worktaskdetail_receiverperson, "field 'tv_Receiverperson'");
        target.tv_Receiverperson = finder.castView(view, R.id.tv_worktaskdetail_receiverperson, "field 'tv_Receiverperson'");
        view = finder.findRequiredView(source, R.id.tv_worktaskdetail_supervisor, "field 'tv_Supervisor'");
        target.tv_Supervisor = finder.castView(view, R.id.tv_worktaskdetail_supervisor, "field 'tv_Supervisor'");
        view = finder.findRequiredView(source, R.id.ll_worktaskdetail_supervisor, "field 'll_Supervisor'");
        target.ll_Supervisor = finder.castView(view, R.id.ll_worktaskdetail_supervisor, "field 'll_Supervisor'");
        view = finder.findRequiredView(source, R.id.tv_worktaskdetail_orderstatus, "field 'tv_Orderstatus'");
        target.tv_Orderstatus = finder.castView(view, R.id.tv_worktaskdetail_orderstatus, "field 'tv_Orderstatus'");
        // vLine is declared as a plain View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.vLine = view;
        view = finder.findRequiredView(source, R.id.activity_worktask_detail, "field 'activityWorktaskDetail'");
        target.activityWorktaskDetail = finder.castView(view, R.id.activity_worktask_detail, "field 'activityWorktaskDetail'");
        view = finder.findRequiredView(source, R.id.tv_worktaskdetail_name, "field 'tvWorktaskdetailName'");
        target.tvWorktaskdetailName = finder.castView(view, R.id.tv_worktaskdetail_name, "field 'tvWorktaskdetailName'");
        // The owner-name, owner-phone and owner-address ids are stored in RelativeLayout fields,
        // and the activity makes these whole rows visible for complaint tasks.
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
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no view
     * references after unbinding; reading any of these fields afterwards gives null.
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
        target.tv_Orderstatus = null;
        target.vLine = null;
        target.activityWorktaskDetail = null;
        target.tvWorktaskdetailName = null;
        target.tvWorktaskdetailOwnerName = null;
        target.tvWorktaskdetailPhone = null;
        target.tvWorktaskdetailOwnerPhone = null;
        target.tvWorktaskdetailAddress = null;
        target.tvWorktaskdetailOwnerAddress = null;
    }
}
