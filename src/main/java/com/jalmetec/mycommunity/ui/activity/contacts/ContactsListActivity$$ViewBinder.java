/*
 * Binds ContactsListActivity's six annotated views by id and routes clicks on the contacts_rb
 * container to the activity's no-argument onClick through a debouncing listener. unbind nulls the
 * same six fields but leaves the listener on the view.
 */
package com.jalmetec.mycommunity.ui.activity.contacts;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmetec.mycommunity.R;

public class ContactsListActivity$$ViewBinder<T extends ContactsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contacts_list, "field 'contactsList'");
    target.contactsList = finder.castView(view, R.id.contacts_list, "field 'contactsList'");
    view = finder.findRequiredView(source, R.id.contacts_result, "field 'contactsResult'");
    target.contactsResult = finder.castView(view, R.id.contacts_result, "field 'contactsResult'");
    view = finder.findRequiredView(source, R.id.contacts_show, "field 'contactsShow'");
    target.contactsShow = finder.castView(view, R.id.contacts_show, "field 'contactsShow'");
    // contacts_rb is both a field and a click target, so one lookup serves both. The click calls
    // onClick() without the view, which is a separate overload from the onClick(View) the popup
    // buttons use.
    view = finder.findRequiredView(source, R.id.contacts_rb, "field 'contactsRb' and method 'onClick'");
    target.contactsRb = finder.castView(view, R.id.contacts_rb, "field 'contactsRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.contacts_search, "field 'contactsSearch'");
    target.contactsSearch = finder.castView(view, R.id.contacts_search, "field 'contactsSearch'");
    view = finder.findRequiredView(source, R.id.contacts_waiting, "field 'contactsWaiting'");
    target.contactsWaiting = finder.castView(view, R.id.contacts_waiting, "field 'contactsWaiting'");
  }

  @Override public void unbind(T target) {
    target.contactsList = null;
    target.contactsResult = null;
    target.contactsShow = null;
    target.contactsRb = null;
    target.contactsSearch = null;
    target.contactsWaiting = null;
  }
}
