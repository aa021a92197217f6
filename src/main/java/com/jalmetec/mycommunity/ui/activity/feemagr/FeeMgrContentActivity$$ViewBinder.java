/*
 * Connects seven views from the fee detail layout to fields of FeeMgrContentActivity, and later
 * releases them. ButterKnife.bind(this) in the activity reaches bind, which looks up each view id
 * in source through the finder and casts it to the field's type. unbind sets the same fields back
 * to null, so the activity must not use them after that.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmetec.mycommunity.R;

/**
 * Generic over T, so the binder serves the activity and any subclass of it, writing straight into
 * its package-visible fields.
 */
public class FeeMgrContentActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.feemagr.FeeMgrContentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted strings only label the field in the error ButterKnife raises when an id is missing
   * from source or the view has another type. A layout change therefore fails at bind time instead
   * of surfacing later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_feemgrdetail_name, "field 'feeUser'");
    target.feeUser = (TextView) finder.castView(view, R.id.tv_feemgrdetail_name, "field 'feeUser'");
    view = finder.findRequiredView(source, R.id.tv_feemgrdetail_num, "field 'feeHouseId'");
    target.feeHouseId = (TextView) finder.castView(view, R.id.tv_feemgrdetail_num, "field 'feeHouseId'");
    view = finder.findRequiredView(source, R.id.tv_feemgrdetail_phone, "field 'feeTel'");
    target.feeTel = (TextView) finder.castView(view, R.id.tv_feemgrdetail_phone, "field 'feeTel'");
    view = finder.findRequiredView(source, R.id.tv_feemgrdetail_address, "field 'feeAddr'");
    target.feeAddr = (TextView) finder.castView(view, R.id.tv_feemgrdetail_address, "field 'feeAddr'");
    view = finder.findRequiredView(source, R.id.tv_feemgrdetail_feetype, "field 'tvFeetype'");
    target.tvFeetype = (TextView) finder.castView(view, R.id.tv_feemgrdetail_feetype, "field 'tvFeetype'");
    view = finder.findRequiredView(source, R.id.lv_feemgrdetail_list, "field 'lvList'");
    target.lvList = (ListView) finder.castView(view, R.id.lv_feemgrdetail_list, "field 'lvList'");
    view = finder.findRequiredView(source, R.id.fee_resresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.fee_resresh_layout, "field 'mRefreshLayout'");
  }

  /**
   * Clears exactly the fields that bind assigned, dropping the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.feeUser = null;
    target.feeHouseId = null;
    target.feeTel = null;
    target.feeAddr = null;
    target.tvFeetype = null;
    target.lvList = null;
    target.mRefreshLayout = null;
  }
}
