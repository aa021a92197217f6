package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class WorkTaskUserInforActivity$$ViewBinder<T extends WorkTaskUserInforActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.userInforName = finder.castView(finder.findRequiredView(source, R.id.userInforName, "field 'userInforName'"), R.id.userInforName, "field 'userInforName'");
    target.userInforPhone = finder.castView(finder.findRequiredView(source, R.id.userInforPhone, "field 'userInforPhone'"), R.id.userInforPhone, "field 'userInforPhone'");
    target.userInforAddress = finder.castView(finder.findRequiredView(source, R.id.userInforAddress, "field 'userInforAddress'"), R.id.userInforAddress, "field 'userInforAddress'");
  }

  @Override public void unbind(T target) {
    target.userInforName = null;
    target.userInforPhone = null;
    target.userInforAddress = null;
  }
}
