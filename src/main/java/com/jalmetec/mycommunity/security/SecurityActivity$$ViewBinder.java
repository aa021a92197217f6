/*
 * Wires SecurityActivity's recyclerView and securityRefresh fields to the security_view and
 * security_refesh views of its layout when bound, and nulls both on unbind. Each lookup is
 * required, so a layout missing either id fails at bind time instead of leaving a null field.
 */
package com.jalmetec.mycommunity.security;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalmetec.mycommunity.R;

public class SecurityActivity$$ViewBinder<T extends SecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.security_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.security_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.security_refesh, "field 'securityRefresh'");
    target.securityRefresh = finder.castView(view, R.id.security_refesh, "field 'securityRefresh'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.securityRefresh = null;
  }
}
