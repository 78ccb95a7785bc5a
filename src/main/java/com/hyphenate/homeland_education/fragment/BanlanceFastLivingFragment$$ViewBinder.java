/*
 * Wires the payment sheet's views and click handlers into a BanlanceFastLivingFragment. bind looks
 * up each view in the inflated source by resource id and casts it into the matching target field.
 * For the cancel, pay and close views it also attaches click listeners that call the target's
 * handler methods. unbind sets the same fields back to null, so bind must run before the fragment
 * touches them and they are unusable after unbind.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class BanlanceFastLivingFragment$$ViewBinder<T extends BanlanceFastLivingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field so the error points at it.
    view = finder.findRequiredView(source, R.id.room_number, "field 'room_number'");
    target.room_number = finder.castView(view, R.id.room_number, "field 'room_number'");
    view = finder.findRequiredView(source, R.id.room_person, "field 'room_person'");
    target.room_person = finder.castView(view, R.id.room_person, "field 'room_person'");
    view = finder.findRequiredView(source, R.id.room_time_length, "field 'room_time_length'");
    target.room_time_length = finder.castView(view, R.id.room_time_length, "field 'room_time_length'");
    view = finder.findRequiredView(source, R.id.room_should_pay, "field 'room_should_pay'");
    target.room_should_pay = finder.castView(view, R.id.room_should_pay, "field 'room_should_pay'");
    view = finder.findRequiredView(source, R.id.room_coupon, "field 'room_coupon'");
    target.room_coupon = finder.castView(view, R.id.room_coupon, "field 'room_coupon'");
    view = finder.findRequiredView(source, R.id.room_all_price, "field 'room_all_price'");
    target.room_all_price = finder.castView(view, R.id.room_all_price, "field 'room_all_price'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'bt_cancel' and method 'bt_cancel'");
    target.bt_cancel = finder.castView(view, R.id.bt_cancel, "field 'bt_cancel'");
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_sure_to_pay, "field 'bt_sure_to_pay' and method 'bt_sure_to_pay'");
    target.bt_sure_to_pay = finder.castView(view, R.id.bt_sure_to_pay, "field 'bt_sure_to_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_sure_to_pay();
      }
    });
    // The close view only needs a handler, not a field, so it is looked up but never stored, and
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.room_number = null;
    target.room_person = null;
    target.room_time_length = null;
    target.room_should_pay = null;
    target.room_coupon = null;
    target.room_all_price = null;
    target.bt_cancel = null;
    target.bt_sure_to_pay = null;
  }
}
