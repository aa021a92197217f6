/*
 * Connects SendOrdersFragment's four view fields to views in its inflated layout, looking each one
 * up by ID through the ButterKnife finder. A missing ID or a view of another class makes bind
 * throw. unbind nulls the same four fields, which is why the fragment's view helpers check for
 * null after onDestroyView.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalmetec.mycommunity.R;

public class SendOrdersFragment$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.fragment.SendOrdersFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name in each call is only used in the error message when the view is absent
    // or of another class.
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = (LinearLayout) finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = (TextView) finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
    view = finder.findRequiredView(source, R.id.lv_sendorders_list, "field 'lv_list'");
    target.lv_list = (ListView) finder.castView(view, R.id.lv_sendorders_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.rl_sendorders_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = (BGARefreshLayout) finder.castView(view, R.id.rl_sendorders_refresh, "field 'mRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.loadWaiting = null;
    target.tvNodata = null;
    target.lv_list = null;
    target.mRefreshLayout = null;
  }
}
