/*
 * Connects SearchViewActivity's four @Bind fields to their views. bind looks up each id as
 * required, fails with the quoted field name if the layout lacks it, casts the view to the field's
 * type and assigns it, in the order search view, list, swipe refresh view, back icon. unbind nulls
 * the same four fields so the activity no longer holds references to the views.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class SearchViewActivity$$ViewBinder<T extends SearchViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.searchView, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSwipeRefreshView'");
    target.mSwipeRefreshView = finder.castView(view, R.id.srl, "field 'mSwipeRefreshView'");
    view = finder.findRequiredView(source, R.id.black_back_ico, "field 'blackBackIco'");
    target.blackBackIco = finder.castView(view, R.id.black_back_ico, "field 'blackBackIco'");
  }

  @Override public void unbind(T target) {
    target.mSearchView = null;
    target.listView = null;
    target.mSwipeRefreshView = null;
    target.blackBackIco = null;
  }
}
