/*
 * Looks up each view of the completed-task detail screen in the given source by resource id and
 * stores it in the matching field of the activity. It also wires the evaluation label's click to
 * the activity's onViewClicked. The bind method must have run before the activity touches any of
 * these fields. unbind clears the same twenty-one fields that bind assigned, so the activity stops
 * referencing the views.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.view.HomeGridView;
import com.jalmetec.mycommunity.view.MyRatingBar;

/**
 * Typed on the activity or a subclass so the generated assignments can reach its package-private
 * view fields directly.
 */
public class TaskDetail_CompletedActivity$$ViewBinder<T extends TaskDetail_CompletedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup takes the same two steps: find the view by id, failing if it is absent, then cast
   * it to the field's declared type. The quoted description only names the member in the failure
   * message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup and only its latest value matters, so the evaluation
    // label's click listener is attached right after that label's lookup, before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_time, "field 'tv_Time'");
    target.tv_Time = finder.castView(view, R.id.tv_wordtaskdetail_time, "field 'tv_Time'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_num, "field 'tv_Num'");
    target.tv_Num = finder.castView(view, R.id.tv_wordtaskdetail_num, "field 'tv_Num'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_type, "field 'tv_Type'");
    target.tv_Type = finder.castView(view, R.id.tv_wordtaskdetail_type, "field 'tv_Type'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_title, "field 'tv_Title'");
    target.tv_Title = finder.castView(view, R.id.tv_wordtaskdetail_title, "field 'tv_Title'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_content, "field 'tv_Content'");
    target.tv_Content = finder.castView(view, R.id.tv_wordtaskdetail_content, "field 'tv_Content'");
    view = finder.findRequiredView(source, R.id.gv_wordtaskdetail_photo, "field 'gv_Photo'");
    target.gv_Photo = finder.castView(view, R.id.gv_wordtaskdetail_photo, "field 'gv_Photo'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_feedbacktype, "field 'tv_Feedbacktype'");
    target.tv_Feedbacktype = finder.castView(view, R.id.tv_wordtaskdetail_feedbacktype, "field 'tv_Feedbacktype'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_feedbackname, "field 'tv_Feedbackname'");
    target.tv_Feedbackname = finder.castView(view, R.id.tv_wordtaskdetail_feedbackname, "field 'tv_Feedbackname'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_feedbacktime, "field 'tv_Feedbacktime'");
    target.tv_Feedbacktime = finder.castView(view, R.id.tv_wordtaskdetail_feedbacktime, "field 'tv_Feedbacktime'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_feedbackcontent, "field 'tv_Feedbackcontent'");
    target.tv_Feedbackcontent = finder.castView(view, R.id.tv_wordtaskdetail_feedbackcontent, "field 'tv_Feedbackcontent'");
    view = finder.findRequiredView(source, R.id.gv_wordtaskdetail_feedbackphoto, "field 'gv_Feedbackphoto'");
    target.gv_Feedbackphoto = finder.castView(view, R.id.gv_wordtaskdetail_feedbackphoto, "field 'gv_Feedbackphoto'");
    view = finder.findRequiredView(source, R.id.rb_evaluatelevel, "field 'rbEvaluatelevel'");
    target.rbEvaluatelevel = finder.castView(view, R.id.rb_evaluatelevel, "field 'rbEvaluatelevel'");
    // The description names both the field and the click method because this one view feeds both;
    // a missing view fails before either is set up.
    view = finder.findRequiredView(source, R.id.tv_evaluatelevel, "field 'tvEvaluatelevel' and method 'onViewClicked'");
    target.tvEvaluatelevel = finder.castView(view, R.id.tv_evaluatelevel, "field 'tvEvaluatelevel'");
    // A debouncing listener drops a tap that comes right after another, so a quick double tap does
    // not open the evaluation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Calls the activity's handler directly, and that handler does its own check for an empty
        // evaluation list.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'llEvaluate'");
    target.llEvaluate = finder.castView(view, R.id.ll_evaluate, "field 'llEvaluate'");
    view = finder.findRequiredView(source, R.id.activity_worktask_detail, "field 'activityWorktaskDetail'");
    target.activityWorktaskDetail = finder.castView(view, R.id.activity_worktask_detail, "field 'activityWorktaskDetail'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_name, "field 'tvWordtaskdetailName'");
    target.tvWordtaskdetailName = finder.castView(view, R.id.tv_wordtaskdetail_name, "field 'tvWordtaskdetailName'");
    // The owner rows are cast to RelativeLayout because that is how the activity declares them,
    // unlike the TextViews beside them that hold the values.
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_owner_name, "field 'tvWordtaskdetailOwnerName'");
    target.tvWordtaskdetailOwnerName = finder.castView(view, R.id.tv_wordtaskdetail_owner_name, "field 'tvWordtaskdetailOwnerName'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_phone, "field 'tvWordtaskdetailPhone'");
    target.tvWordtaskdetailPhone = finder.castView(view, R.id.tv_wordtaskdetail_phone, "field 'tvWordtaskdetailPhone'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_owner_phone, "field 'tvWordtaskdetailOwnerPhone'");
    target.tvWordtaskdetailOwnerPhone = finder.castView(view, R.id.tv_wordtaskdetail_owner_phone, "field 'tvWordtaskdetailOwnerPhone'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_address, "field 'tvWordtaskdetailAddress'");
    target.tvWordtaskdetailAddress = finder.castView(view, R.id.tv_wordtaskdetail_address, "field 'tvWordtaskdetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_wordtaskdetail_owner_address, "field 'tvWordtaskdetailOwnerAddress'");
    target.tvWordtaskdetailOwnerAddress = finder.castView(view, R.id.tv_wordtaskdetail_owner_address, "field 'tvWordtaskdetailOwnerAddress'");
  }

  /**
   * Drops the references to the same set of views that bind assigned; after this, any use of these
   * fields by the activity hits null.
   */
  @Override
  public void unbind(T target) {
    target.tv_Time = null;
    target.tv_Num = null;
    target.tv_Type = null;
    target.tv_Title = null;
    target.tv_Content = null;
    target.gv_Photo = null;
    target.tv_Feedbacktype = null;
    target.tv_Feedbackname = null;
    target.tv_Feedbacktime = null;
    target.tv_Feedbackcontent = null;
    target.gv_Feedbackphoto = null;
    target.rbEvaluatelevel = null;
    target.tvEvaluatelevel = null;
    target.llEvaluate = null;
    target.activityWorktaskDetail = null;
    target.tvWordtaskdetailName = null;
    target.tvWordtaskdetailOwnerName = null;
    target.tvWordtaskdetailPhone = null;
    target.tvWordtaskdetailOwnerPhone = null;
    target.tvWordtaskdetailAddress = null;
    target.tvWordtaskdetailOwnerAddress = null;
  }
}
