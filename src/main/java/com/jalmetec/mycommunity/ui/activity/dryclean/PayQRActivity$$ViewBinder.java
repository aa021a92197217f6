/*
 * Binds PayQRActivity's QR image field to its required view in the given source, failing in bind
 * if the id is missing. unbind clears the field again.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class PayQRActivity$$ViewBinder<T extends PayQRActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_payqr_qr, "field 'ivPayqrQr'");
    target.ivPayqrQr = finder.castView(view, R.id.iv_payqr_qr, "field 'ivPayqrQr'");
  }

  @Override
  public void unbind(T target) {
    target.ivPayqrQr = null;
  }
}
