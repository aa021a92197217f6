/*
 * ButterKnife binder that fills ProgressDialog's title TextView and DotsTextView from the layout
 * by id, failing with the field name if either view is missing; unbind clears both fields.
 */
package com.jalmetec.mycommunity.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

import pl.tajchert.sample.DotsTextView;

public class ProgressDialog$$ViewBinder<T extends ProgressDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar_title, "field 'progressbarTitle'");
    target.progressbarTitle = finder.<TextView>castView(view, R.id.progressbar_title, "field 'progressbarTitle'");
    view = finder.findRequiredView(source, R.id.dots, "field 'dots'");
    target.dots = finder.<DotsTextView>castView(view, R.id.dots, "field 'dots'");
  }

  @Override public void unbind(T target) {
    target.progressbarTitle = null;
    target.dots = null;
  }
}
