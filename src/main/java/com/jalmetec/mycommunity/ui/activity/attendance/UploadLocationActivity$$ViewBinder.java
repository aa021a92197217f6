/*
 * Binds UploadLocationActivity's two text fields and upload button from the given source view tree
 * and routes clicks on the button to onViewClicked; unbind clears the same three fields.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class UploadLocationActivity$$ViewBinder<T extends UploadLocationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout lacking any of the three ids fails here rather
   * than leaving a null field; the description strings name the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.upload_radius, "field 'uploadRadius'");
    target.uploadRadius = finder.castView(view, R.id.upload_radius, "field 'uploadRadius'");
    view = finder.findRequiredView(source, R.id.upload_name, "field 'uploadName'");
    target.uploadName = finder.castView(view, R.id.upload_name, "field 'uploadName'");
    view = finder.findRequiredView(source, R.id.upload_button, "field 'uploadButton' and method 'onViewClicked'");
    target.uploadButton = finder.castView(view, R.id.upload_button, "field 'uploadButton'");
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a double tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.uploadRadius = null;
    target.uploadName = null;
    target.uploadButton = null;
  }
}
