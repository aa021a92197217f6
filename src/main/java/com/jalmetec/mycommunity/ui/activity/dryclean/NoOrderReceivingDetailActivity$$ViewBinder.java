/*
 * Looks up ten views of NoOrderReceivingDetailActivity in the given source and stores each in its
 * matching field. It also hooks the accept button's click to target.onClick(). Every lookup is
 * required, so a layout missing one of these ids fails during bind rather than later with a null
 * field. unbind sets all ten fields back to null.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class NoOrderReceivingDetailActivity$$ViewBinder<T extends NoOrderReceivingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; its value after the accept-button lookup is the one that receives
    // the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_ordernum, "field 'tv_Ordernum'");
    target.tv_Ordernum = finder.castView(view, R.id.tv_noorderreceiving_ordernum, "field 'tv_Ordernum'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_ordertime, "field 'tv_Ordertime'");
    target.tv_Ordertime = finder.castView(view, R.id.tv_noorderreceiving_ordertime, "field 'tv_Ordertime'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_servertype, "field 'tv_Servertype'");
    target.tv_Servertype = finder.castView(view, R.id.tv_noorderreceiving_servertype, "field 'tv_Servertype'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_orderpersonname, "field 'tv_Orderpersonname'");
    target.tv_Orderpersonname = finder.castView(view, R.id.tv_noorderreceiving_orderpersonname, "field 'tv_Orderpersonname'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_orderpersonphone, "field 'tv_Orderpersonphone'");
    target.tv_Orderpersonphone = finder.castView(view, R.id.tv_noorderreceiving_orderpersonphone, "field 'tv_Orderpersonphone'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_orderpersonaddress, "field 'tv_Orderpersonaddress'");
    target.tv_Orderpersonaddress = finder.castView(view, R.id.tv_noorderreceiving_orderpersonaddress, "field 'tv_Orderpersonaddress'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_takeway, "field 'tv_Takeway'");
    target.tv_Takeway = finder.castView(view, R.id.tv_noorderreceiving_takeway, "field 'tv_Takeway'");
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_taketime, "field 'tv_Taketime'");
    target.tv_Taketime = finder.castView(view, R.id.tv_noorderreceiving_taketime, "field 'tv_Taketime'");
    // The description names both the field and the click method, so an error for a missing view
    // points to both uses.
    view = finder.findRequiredView(source, R.id.tv_noorderreceiving_receiving, "field 'tv_Receiving' and method 'onClick'");
    target.tv_Receiving = finder.castView(view, R.id.tv_noorderreceiving_receiving, "field 'tv_Receiving'");
    // Attached to the looked-up view right after it is cast. DebouncingOnClickListener suppresses
    // taps that follow another too closely before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_taketime, "field 'rlTaketime'");
    target.rlTaketime = finder.castView(view, R.id.rl_taketime, "field 'rlTaketime'");
  }

  /**
   * Clears only the fields; the click listener stays on the view, so unbinding does not by itself
   * stop taps from calling onClick.
   */
  @Override
  public void unbind(T target) {
    target.tv_Ordernum = null;
    target.tv_Ordertime = null;
    target.tv_Servertype = null;
    target.tv_Orderpersonname = null;
    target.tv_Orderpersonphone = null;
    target.tv_Orderpersonaddress = null;
    target.tv_Takeway = null;
    target.tv_Taketime = null;
    target.tv_Receiving = null;
    target.rlTaketime = null;
  }
}
