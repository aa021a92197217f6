/*
 * Connects LoginActivity's views and click handlers. bind looks up the user and password fields
 * and the login button in source, stores them in the target's fields, and attaches debounced
 * listeners so the login button calls onClick and the forgot-password view calls onClick1. unbind
 * clears the three stored field references.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

/**
 * 绑定控件布局
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout,
    // and castView checks the view's type, so a layout mismatch shows up here instead of as a null
    // later.
    target.loginUser = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.login_user, "field 'loginUser'"), R.id.login_user, "field 'loginUser'");
    target.loginPswd = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.login_pswd, "field 'loginPswd'"), R.id.login_pswd, "field 'loginPswd'");

    view = (View) finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onClick'");
    target.loginButton = (Button) finder.castView(view, R.id.login_button, "field 'loginButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    // The forgot-password view only gets a listener and is stored in no field, so unbind has
    // nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.loginForgotWord, "method 'onClick1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick1();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay on the views.
    target.loginUser = null;
    target.loginPswd = null;
    target.loginButton = null;
  }
}
