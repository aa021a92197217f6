/*
 * Looks up the welcome background image by id and stores it in the activity's bgWelcome field;
 * unbind sets that field back to null.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_welcome, "field 'bgWelcome'");
    target.bgWelcome = finder.castView(view, R.id.bg_welcome, "field 'bgWelcome'");
  }

  @Override public void unbind(T target) {
    target.bgWelcome = null;
  }
}
