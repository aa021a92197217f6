/*
 * Binds the out-of-office attendance screen's views to fields on the target activity, and clears
 * those fields again on unbind. bind looks up each view by ID in source through the Finder,
 * failing with the quoted field description if the view is missing. It then casts the view into
 * the matching field of the target. For the photo view and the punch button it also routes clicks,
 * through a debouncing listener, to the target's single onClick, which tells the two apart by view
 * ID.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.PicAddView;

public class AttdanceOutWork$$ViewBinder<T extends com.jalmetec.mycommunity.ui.activity.attendance.AttdanceOutWork> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_baidu_address, "field 'tvBaiduAddress'");
    target.tvBaiduAddress = finder.castView(view, R.id.tv_baidu_address, "field 'tvBaiduAddress'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap on
    // the photo view reaches target.onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.mapview, "field 'mapview'");
    // The punch button shares the same onClick as the photo view; the target switches on the view
    // ID to tell them apart.
    view = finder.findRequiredView(source, R.id.punch_card_button, "field 'punchCardButton' and method 'onClick'");
    target.punchCardButton = finder.castView(view, R.id.punch_card_button, "field 'punchCardButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.workplan_upPic, "field 'mWorkplanUpPic'");
    target.mWorkplanUpPic = finder.castView(view, R.id.workplan_upPic, "field 'mWorkplanUpPic'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on the views
    // themselves.
    target.tvTime = null;
    target.tvAddress = null;
    target.tvBaiduAddress = null;
    target.ivPhoto = null;
    target.mapview = null;
    target.punchCardButton = null;
    target.mWorkplanUpPic = null;
  }
}
