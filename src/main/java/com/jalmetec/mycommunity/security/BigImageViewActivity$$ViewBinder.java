/*
 * Connects BigImageViewActivity's bigImage field to the big_image view in its layout on bind, and
 * drops the reference on unbind. findRequiredView fails when the layout has no such view.
 */
package com.jalmetec.mycommunity.security;

import android.view.View;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

import uk.co.senab.photoview.PhotoView;

public class BigImageViewActivity$$ViewBinder<T extends BigImageViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.big_image, "field 'bigImage'");
    target.bigImage = finder.castView(view, R.id.big_image, "field 'bigImage'");
  }

  @Override public void unbind(T target) {
    target.bigImage = null;
  }
}
