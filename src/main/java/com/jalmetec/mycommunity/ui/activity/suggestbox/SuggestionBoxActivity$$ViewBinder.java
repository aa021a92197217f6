/*
 * Connects SuggestionBoxActivity to its layout for ButterKnife: bind finds the required edit field
 * and submit button in source, stores the edit field on the target and sends button clicks to
 * target.onClick; unbind only clears that field.
 */
package com.jalmetec.mycommunity.ui.activity.suggestbox;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class SuggestionBoxActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.suggestbox.SuggestionBoxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suggestionboxedit, "field 'mSuggestionboxedit'");
    target.mSuggestionboxedit = finder.castView(view, R.id.suggestionboxedit, "field 'mSuggestionboxedit'");
    view = finder.findRequiredView(source, R.id.suggestionboxbtn, "method 'onClick'");
    // A debouncing listener, so rapid repeat taps do not each call onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSuggestionboxedit = null;
  }
}
