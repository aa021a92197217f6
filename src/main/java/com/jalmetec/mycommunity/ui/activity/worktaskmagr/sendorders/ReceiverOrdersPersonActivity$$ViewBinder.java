/*
 * Binds ReceiverOrdersPersonActivity's search box, result list and no-data label to their fields,
 * and wires the search button to the activity's onViewClicked. unbind clears the three view fields
 * but leaves the click listener on the button.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class ReceiverOrdersPersonActivity$$ViewBinder<T extends ReceiverOrdersPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_receiverordersperson_searchcontent, "field 'et_Searchcontent'");
    target.et_Searchcontent = finder.castView(view, R.id.et_receiverordersperson_searchcontent, "field 'et_Searchcontent'");
    view = finder.findRequiredView(source, R.id.lv_receiverordersperson_list, "field 'lv_List'");
    target.lv_List = finder.castView(view, R.id.lv_receiverordersperson_list, "field 'lv_List'");
    view = finder.findRequiredView(source, R.id.tv_receiverordersperson_nodata, "field 'tv_Nodata'");
    target.tv_Nodata = finder.castView(view, R.id.tv_receiverordersperson_nodata, "field 'tv_Nodata'");
    // The button is looked up only to attach a listener; it is not stored on the target.
    view = finder.findRequiredView(source, R.id.ibtn_receiverordersperson_search, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_Searchcontent = null;
    target.lv_List = null;
    target.tv_Nodata = null;
  }
}
