/*
 * Looks up each required view of the audit detail screen by resource id, casts it to the type of
 * the matching field in AudirDetailActivity and assigns it there. It also routes taps on the agree
 * and reject buttons into the activity's single onViewClicked handler. bind must run after the
 * activity's content view is set, because every lookup is required. unbind later nulls the same
 * view fields so the activity stops holding them.
 */
package com.jalmetec.mycommunity.ui.activity.audit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

/**
 * The type bound lets bind and unbind write the activity's package-private fields directly,
 * including on subclasses of the activity.
 */
public class AudirDetailActivity$$ViewBinder<T extends AudirDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is absent from source, and the quoted description
   * names the field in that error. castView likewise reports the field if the found view has the
   * wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_audirdetail_type, "field 'tv_Type'");
    target.tv_Type = finder.castView(view, R.id.tv_audirdetail_type, "field 'tv_Type'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_community, "field 'tv_Community'");
    target.tv_Community = finder.castView(view, R.id.tv_audirdetail_community, "field 'tv_Community'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_building, "field 'tv_Building'");
    target.tv_Building = finder.castView(view, R.id.tv_audirdetail_building, "field 'tv_Building'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_name, "field 'tv_Name'");
    target.tv_Name = finder.castView(view, R.id.tv_audirdetail_name, "field 'tv_Name'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_nationality, "field 'tv_Nationality'");
    target.tv_Nationality = finder.castView(view, R.id.tv_audirdetail_nationality, "field 'tv_Nationality'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_phone, "field 'tv_Phone'");
    target.tv_Phone = finder.castView(view, R.id.tv_audirdetail_phone, "field 'tv_Phone'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_sex, "field 'tv_Sex'");
    target.tv_Sex = finder.castView(view, R.id.tv_audirdetail_sex, "field 'tv_Sex'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_nation, "field 'tv_Nation'");
    target.tv_Nation = finder.castView(view, R.id.tv_audirdetail_nation, "field 'tv_Nation'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_cardtype, "field 'tv_Cardtype'");
    target.tv_Cardtype = finder.castView(view, R.id.tv_audirdetail_cardtype, "field 'tv_Cardtype'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_cardnum, "field 'tv_Cardnum'");
    target.tv_Cardnum = finder.castView(view, R.id.tv_audirdetail_cardnum, "field 'tv_Cardnum'");
    // v_Line is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_audirdetail_line, "field 'v_Line'");
    target.v_Line = view;
    view = finder.findRequiredView(source, R.id.tv_audirdetail_status, "field 'tv_Status'");
    target.tv_Status = finder.castView(view, R.id.tv_audirdetail_status, "field 'tv_Status'");
    view = finder.findRequiredView(source, R.id.tv_audirdetail_reason, "field 'tv_Reason'");
    target.tv_Reason = finder.castView(view, R.id.tv_audirdetail_reason, "field 'tv_Reason'");
    view = finder.findRequiredView(source, R.id.ll_reject, "field 'llReject'");
    target.llReject = finder.castView(view, R.id.ll_reject, "field 'llReject'");
    view = finder.findRequiredView(source, R.id.ll_alreadyaudir, "field 'llAlreadyaudir'");
    target.llAlreadyaudir = finder.castView(view, R.id.ll_alreadyaudir, "field 'llAlreadyaudir'");
    view = finder.findRequiredView(source, R.id.ll_noaudir, "field 'llNoaudir'");
    target.llNoaudir = finder.castView(view, R.id.ll_noaudir, "field 'llNoaudir'");
    // Both buttons call the same onViewClicked, which tells them apart by view id. The buttons get
    // no field of their own.
    view = finder.findRequiredView(source, R.id.ibtn_audirdetail_agree, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so one tap
    // sends at most one audit request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_audirdetail_reject, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The click listeners set in bind stay on the buttons.
   */
  @Override public void unbind(T target) {
    target.tv_Type = null;
    target.tv_Community = null;
    target.tv_Building = null;
    target.tv_Name = null;
    target.tv_Nationality = null;
    target.tv_Phone = null;
    target.tv_Sex = null;
    target.tv_Nation = null;
    target.tv_Cardtype = null;
    target.tv_Cardnum = null;
    target.v_Line = null;
    target.tv_Status = null;
    target.tv_Reason = null;
    target.llReject = null;
    target.llAlreadyaudir = null;
    target.llNoaudir = null;
  }
}
