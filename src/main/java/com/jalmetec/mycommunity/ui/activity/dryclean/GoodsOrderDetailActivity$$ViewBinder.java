/*
 * Binds the order detail screen's views to the activity's fields and routes four of them to its
 * click handler. bind runs one find-and-cast pair per field, all against the same source, and
 * attaches a debounced listener to the call, cancel, submit and edit views, each forwarding to
 * target.onClick. unbind clears the same 21 fields so the activity no longer holds the view tree.
 * Each lookup is required, so the layout must contain every listed id.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class GoodsOrderDetailActivity$$ViewBinder<T extends GoodsOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step reuses the single local view: findRequiredView looks up the id in source and fails
     * with the quoted description if it is absent, then castView converts it to the field's
     * declared type. Changing a field's type in the activity needs no edit here, because castView
     * infers the target type from the assignment.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only appears in the failure message and names the field the id
        // belongs to.
        view = finder.findRequiredView(source, R.id.tv_orderdetail_ordernum, "field 'tv_Ordernum'");
        target.tv_Ordernum = finder.castView(view, R.id.tv_orderdetail_ordernum, "field 'tv_Ordernum'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_orderStatus, "field 'tv_orderStatus'");
        target.tv_orderStatus = finder.castView(view, R.id.tv_orderdetail_orderStatus, "field 'tv_orderStatus'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_ordertime, "field 'tv_Ordertime'");
        target.tv_Ordertime = finder.castView(view, R.id.tv_orderdetail_ordertime, "field 'tv_Ordertime'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_servertype, "field 'tv_Servertype'");
        target.tv_Servertype = finder.castView(view, R.id.tv_orderdetail_servertype, "field 'tv_Servertype'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_orderpersonname, "field 'tv_Orderpersonname'");
        target.tv_Orderpersonname = finder.castView(view, R.id.tv_orderdetail_orderpersonname, "field 'tv_Orderpersonname'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_orderpersonphone, "field 'tv_Orderpersonphone'");
        target.tv_Orderpersonphone = finder.castView(view, R.id.tv_orderdetail_orderpersonphone, "field 'tv_Orderpersonphone'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_orderpersonaddress, "field 'tv_Orderpersonaddress'");
        target.tv_Orderpersonaddress = finder.castView(view, R.id.tv_orderdetail_orderpersonaddress, "field 'tv_Orderpersonaddress'");
        // This description names both the field and onClick, because the view also receives a
        // click listener below, so a missing id breaks the binding and the handler together.
        view = finder.findRequiredView(source, R.id.ibtn_orderdetail_call, "field 'ibtn_Call' and method 'onClick'");
        target.ibtn_Call = finder.castView(view, R.id.ibtn_orderdetail_call, "field 'ibtn_Call'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one
        // has finished dispatching, so a double tap calls onClick only once. Every forwarded click
        // passes the clicked view, and onClick tells the buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_orderdetail_takeway, "field 'tv_Takeway'");
        target.tv_Takeway = finder.castView(view, R.id.tv_orderdetail_takeway, "field 'tv_Takeway'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_taketime, "field 'tv_Taketime'");
        target.tv_Taketime = finder.castView(view, R.id.tv_orderdetail_taketime, "field 'tv_Taketime'");
        view = finder.findRequiredView(source, R.id.rl_orderdetail_taketime, "field 'rlTaketime'");
        target.rlTaketime = finder.castView(view, R.id.rl_orderdetail_taketime, "field 'rlTaketime'");
        view = finder.findRequiredView(source, R.id.lv_orderdetail_goods, "field 'lv_Goods'");
        target.lv_Goods = finder.castView(view, R.id.lv_orderdetail_goods, "field 'lv_Goods'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_freight, "field 'tv_Freight'");
        target.tv_Freight = finder.castView(view, R.id.tv_orderdetail_freight, "field 'tv_Freight'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_allmoney, "field 'tv_Allmoney'");
        target.tv_Allmoney = finder.castView(view, R.id.tv_orderdetail_allmoney, "field 'tv_Allmoney'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_remark, "field 'tv_Remark'");
        target.tv_Remark = finder.castView(view, R.id.tv_orderdetail_remark, "field 'tv_Remark'");
        view = finder.findRequiredView(source, R.id.spv_orderdetail_payway, "field 'spv_Payway'");
        target.spv_Payway = finder.castView(view, R.id.spv_orderdetail_payway, "field 'spv_Payway'");
        view = finder.findRequiredView(source, R.id.tv_orderdetail_cancel, "field 'tv_Cancel' and method 'onClick'");
        target.tv_Cancel = finder.castView(view, R.id.tv_orderdetail_cancel, "field 'tv_Cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_orderdetail_submit, "field 'tv_Submit' and method 'onClick'");
        target.tv_Submit = finder.castView(view, R.id.tv_orderdetail_submit, "field 'tv_Submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_orderdetail_isedit, "field 'tv_isedit' and method 'onClick'");
        target.tv_isedit = finder.castView(view, R.id.tv_orderdetail_isedit, "field 'tv_isedit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_orderdetail_buttonlayout, "field 'rl_buttonlayout'");
        target.rl_buttonlayout = finder.castView(view, R.id.rl_orderdetail_buttonlayout, "field 'rl_buttonlayout'");
        view = finder.findRequiredView(source, R.id.ll_orderdetail_belowlayout, "field 'll_belowlayout'");
        target.ll_belowlayout = finder.castView(view, R.id.ll_orderdetail_belowlayout, "field 'll_belowlayout'");
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay on the views, which still
     * reference target through the anonymous classes.
     */
    @Override public void unbind(T target) {
        target.tv_Ordernum = null;
        target.tv_orderStatus = null;
        target.tv_Ordertime = null;
        target.tv_Servertype = null;
        target.tv_Orderpersonname = null;
        target.tv_Orderpersonphone = null;
        target.tv_Orderpersonaddress = null;
        target.ibtn_Call = null;
        target.tv_Takeway = null;
        target.tv_Taketime = null;
        target.rlTaketime = null;
        target.lv_Goods = null;
        target.tv_Freight = null;
        target.tv_Allmoney = null;
        target.tv_Remark = null;
        target.spv_Payway = null;
        target.tv_Cancel = null;
        target.tv_Submit = null;
        target.tv_isedit = null;
        target.rl_buttonlayout = null;
        target.ll_belowlayout = null;
    }
}
