/*
 * Binds the list, the refresh layout and the no-data label of CertificationAuditActivity by id,
 * casting each to its field's type. No clicks are bound here, because the activity sets its item
 * click listener itself. unbind nulls the three fields again.
 */
package com.jalmetec.mycommunity.ui.activity.audit;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jalmetec.mycommunity.R;

public class CertificationAuditActivity$$ViewBinder<T extends CertificationAuditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_audit_list, "field 'lv_List'");
    target.lv_List = finder.castView(view, R.id.lv_audit_list, "field 'lv_List'");
    view = finder.findRequiredView(source, R.id.rl_audit_refresh, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.rl_audit_refresh, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_audit_nodata, "field 'tv_Nodata'");
    target.tv_Nodata = finder.castView(view, R.id.tv_audit_nodata, "field 'tv_Nodata'");
  }

  /**
   * Only fields are cleared here. The adapter and the refresh delegate set by the activity are
   * left in place.
   */
  @Override public void unbind(T target) {
    target.lv_List = null;
    target.mRefreshLayout = null;
    target.tv_Nodata = null;
  }
}
