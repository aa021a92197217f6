/*
 * Butter Knife binder for SearchCourierFragment. It requires the waiting panel, the filter
 * spinner, the list and the refresh layout, and throws if any id is missing. It assigns them to
 * the fragment's fields. unbind nulls all four fields, which is why the fragment checks
 * mRefreshLayout and loadWaiting for null before using them.
 */
package com.jalmetec.mycommunity.ui.fragment.courierService;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalmetec.mycommunity.R;

import org.angmarch.views.NiceSpinner;

public class SearchCourierFragment$$ViewBinder<T extends SearchCourierFragment>
        implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup's message names the field, so a missing view in the layout is reported by field
   * name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.ns_search_courier, "field 'searchCourierSpinner'");
    target.searchCourierSpinner = finder.castView(view, R.id.ns_search_courier, "field 'searchCourierSpinner'");
    view = finder.findRequiredView(source, R.id.rv_search_courier_list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_search_courier_list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_search_courier_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_search_courier_refresh, "field 'mRefreshLayout'");
  }

  /**
   * The fields are null from here on until the next bind.
   */
  @Override public void unbind(T target) {
    target.loadWaiting = null;
    target.searchCourierSpinner = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
