/*
 * Binds NeighborActivity's five view fields to views looked up by id in a given source, and clears
 * them again. bind fills the fields; unbind nulls the same fields, so the activity stops holding
 * those views.
 */
package com.jalmetec.mycommunity.ui.activity.neighbor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;

public class NeighborActivity$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.neighbor.NeighborActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up one id in the source and casts the view to the field's declared
   * type. The quoted field text is what the finder reports if that view is missing or of the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chatroom_list, "field 'chatroomList'");
    target.chatroomList = finder.castView(view, R.id.chatroom_list, "field 'chatroomList'");
    view = finder.findRequiredView(source, R.id.titleText, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.titleText, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.ib_search, "field 'ibSearch'");
    target.ibSearch = finder.castView(view, R.id.ib_search, "field 'ibSearch'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.backBtn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.tv_nodata, "field 'tvNodata'");
    target.tvNodata = finder.castView(view, R.id.tv_nodata, "field 'tvNodata'");
  }

  /**
   * Nulls exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.chatroomList = null;
    target.titleText = null;
    target.ibSearch = null;
    target.backBtn = null;
    target.tvNodata = null;
  }
}
