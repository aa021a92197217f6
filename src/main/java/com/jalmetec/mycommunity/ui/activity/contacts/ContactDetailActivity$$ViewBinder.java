/*
 * Wires ContactDetailActivity's fields and click handler to its layout for ButterKnife. bind looks
 * up each required view by id and casts it into the matching TextView field. It also attaches
 * debounced listeners that forward clicks on the seven call and SMS buttons to target.onClick,
 * which tells them apart by view id. unbind clears only the eight fields and leaves the listeners
 * on the views.
 */
package com.jalmetec.mycommunity.ui.activity.contacts;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class ContactDetailActivity$$ViewBinder<T extends ContactDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this) after setContentView, so the ids resolve against the
   * activity's content view. findRequiredView fails when an id is absent, and the quoted string
   * names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Shared by every lookup; each step overwrites it before using it.
    View view;
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.mobile1, "field 'mobile1'");
    target.mobile1 = finder.castView(view, R.id.mobile1, "field 'mobile1'");
    view = finder.findRequiredView(source, R.id.mobile2, "field 'mobile2'");
    target.mobile2 = finder.castView(view, R.id.mobile2, "field 'mobile2'");
    view = finder.findRequiredView(source, R.id.mobile3, "field 'mobile3'");
    target.mobile3 = finder.castView(view, R.id.mobile3, "field 'mobile3'");
    view = finder.findRequiredView(source, R.id.contact_qq, "field 'contactQq'");
    target.contactQq = finder.castView(view, R.id.contact_qq, "field 'contactQq'");
    view = finder.findRequiredView(source, R.id.contact_weichat, "field 'contactWeichat'");
    target.contactWeichat = finder.castView(view, R.id.contact_weichat, "field 'contactWeichat'");
    view = finder.findRequiredView(source, R.id.contact_email, "field 'contactEmail'");
    target.contactEmail = finder.castView(view, R.id.contact_email, "field 'contactEmail'");
    view = finder.findRequiredView(source, R.id.telephone, "field 'telephone'");
    target.telephone = finder.castView(view, R.id.telephone, "field 'telephone'");
    view = finder.findRequiredView(source, R.id.mobile1_phone, "method 'onClick'");
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap starts the dial or SMS screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile1_sms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile2_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile2_sms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile3_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mobile3_sms, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The landline button calls the same onClick; only the view passed as p0 tells it apart from
    // the mobile buttons.
    view = finder.findRequiredView(source, R.id.call_telephone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the eight bound fields so the activity stops holding its views. The click listeners set
   * in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.contactName = null;
    target.mobile1 = null;
    target.mobile2 = null;
    target.mobile3 = null;
    target.contactQq = null;
    target.contactWeichat = null;
    target.contactEmail = null;
    target.telephone = null;
  }
}
