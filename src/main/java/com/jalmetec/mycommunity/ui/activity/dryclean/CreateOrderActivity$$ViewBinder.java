/*
 * Binds CreateOrderActivity's twelve views from the given source by id, casts each to its field's
 * type, and wires one click handler. Each lookup uses findRequiredView, so a missing id fails at
 * bind time and reports the field description passed in. unbind nulls the same twelve fields and
 * does not detach the click listener.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CreateOrderActivity$$ViewBinder<T extends CreateOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Finder hides whether source is an Activity or a View, and target is the object whose fields
   * are written.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hsv_goodsclassify, "field 'mHorizontalScrollView'");
    target.mHorizontalScrollView = finder.castView(view, R.id.hsv_goodsclassify, "field 'mHorizontalScrollView'");
    view = finder.findRequiredView(source, R.id.magic_indicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magic_indicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.vp_createorder_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_createorder_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ll_twodata, "field 'llTwodata'");
    target.llTwodata = finder.castView(view, R.id.ll_twodata, "field 'llTwodata'");
    view = finder.findRequiredView(source, R.id.tv_notwodata, "field 'tvNotwodata'");
    target.tvNotwodata = finder.castView(view, R.id.tv_notwodata, "field 'tvNotwodata'");
    view = finder.findRequiredView(source, R.id.ll_onedata, "field 'llOnedata'");
    target.llOnedata = finder.castView(view, R.id.ll_onedata, "field 'llOnedata'");
    view = finder.findRequiredView(source, R.id.tv_noonedata, "field 'tvNoonedata'");
    target.tvNoonedata = finder.castView(view, R.id.tv_noonedata, "field 'tvNoonedata'");
    view = finder.findRequiredView(source, R.id.iv_oneloading, "field 'ivOneloading'");
    target.ivOneloading = finder.castView(view, R.id.iv_oneloading, "field 'ivOneloading'");
    view = finder.findRequiredView(source, R.id.ll_oneloading, "field 'llOneloading'");
    target.llOneloading = finder.castView(view, R.id.ll_oneloading, "field 'llOneloading'");
    view = finder.findRequiredView(source, R.id.tv_allmoney, "field 'tvAllmoney'");
    target.tvAllmoney = finder.castView(view, R.id.tv_allmoney, "field 'tvAllmoney'");
    // The confirm-order view is both a field and the click source, so one lookup serves both: it
    // is cast into tvAffirmorder and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_affirmorder, "field 'tvAffirmorder' and method 'onClick'");
    target.tvAffirmorder = finder.castView(view, R.id.tv_affirmorder, "field 'tvAffirmorder'");
    // DebouncingOnClickListener drops rapid repeat taps instead of letting each one call
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_createorder_goodsnum, "field 'tv_goodsnum'");
    target.tv_goodsnum = finder.castView(view, R.id.tv_createorder_goodsnum, "field 'tv_goodsnum'");
  }

  /**
   * After this the fields read null, which is the case handled by the null checks in
   * CreateOrderActivity's noOneData, noTwoData and closeOneLoading.
   */
  @Override public void unbind(T target) {
    target.mHorizontalScrollView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.llTwodata = null;
    target.tvNotwodata = null;
    target.llOnedata = null;
    target.tvNoonedata = null;
    target.ivOneloading = null;
    target.llOneloading = null;
    target.tvAllmoney = null;
    target.tvAffirmorder = null;
    target.tv_goodsnum = null;
  }
}
