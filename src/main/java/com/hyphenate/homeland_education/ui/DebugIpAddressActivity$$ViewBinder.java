/*
 * Connects the address field, the current-address label and the save button of a
 * DebugIpAddressActivity to its fields, and makes a click on the save button call its bt_save
 * method. Each view is looked up as required and cast into its field, and unbind sets all three
 * fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class DebugIpAddressActivity$$ViewBinder<T extends DebugIpAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_ip_address, "field 'et_ip_address'");
    target.et_ip_address = finder.castView(view, R.id.et_ip_address, "field 'et_ip_address'");
    view = finder.findRequiredView(source, R.id.tv_current_ip, "field 'tv_current_ip'");
    target.tv_current_ip = finder.castView(view, R.id.tv_current_ip, "field 'tv_current_ip'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'bt_save' and method 'bt_save'");
    target.bt_save = finder.castView(view, R.id.bt_save, "field 'bt_save'");
    // The field and the click method share the name bt_save; the debouncing listener drops a
    // repeat tap that comes before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_ip_address = null;
    target.tv_current_ip = null;
    target.bt_save = null;
  }
}
