/*
 * Assigns InformationMgrActivity's search field, loading panel and pull-to-refresh result list
 * from its layout in bind, and clears those three fields in unbind. Each lookup is required, so a
 * missing id fails at bind time and names the field in the error.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class InformationMgrActivity$$ViewBinder<T extends InformationMgrActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.searchEdit, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.searchEdit, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.load_waiting, "field 'loadWaiting'");
    target.loadWaiting = finder.castView(view, R.id.load_waiting, "field 'loadWaiting'");
    view = finder.findRequiredView(source, R.id.searchResultList, "field 'mSearchResultList'");
    // The cast is to the field's declared type, here the pull-to-refresh list wrapper.
    target.mSearchResultList = finder.castView(view, R.id.searchResultList, "field 'mSearchResultList'");
  }

  @Override
  public void unbind(T target) {
    target.searchEdit = null;
    target.loadWaiting = null;
    target.mSearchResultList = null;
  }
}
