/*
 * Wires PublicPhotoActivity's views and close button through ButterKnife. bind looks up the pager
 * and the position label by id in the given source and stores them in the target's fields. It then
 * attaches a debounced click listener to the close button, which calls target.onClick(). unbind
 * clears only the two fields and leaves the listener on the button.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class PublicPhotoActivity$$ViewBinder<T extends PublicPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.vp_publicsphoto_photo, "field 'vp_photo'");
    target.vp_photo = finder.castView(view, R.id.vp_publicsphoto_photo, "field 'vp_photo'");
    view = finder.findRequiredView(source, R.id.tv_publicphoto_currentposition, "field 'tv_currentposition'");
    target.tv_currentposition = finder.castView(view, R.id.tv_publicphoto_currentposition, "field 'tv_currentposition'");
    view = finder.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.vp_photo = null;
    target.tv_currentposition = null;
  }
}
