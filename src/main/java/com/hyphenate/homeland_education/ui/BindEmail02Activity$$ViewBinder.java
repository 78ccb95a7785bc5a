/*
 * Connects a BindEmail02Activity to its layout. It stores four views in the target's fields. The
 * send-code and finish buttons are both stored in fields and wired to click methods of the same
 * name, and unbind clears all four fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class BindEmail02Activity$$ViewBinder<T extends BindEmail02Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_email_code, "field 'et_email_code'");
    target.et_email_code = finder.castView(view, R.id.et_email_code, "field 'et_email_code'");
    // This view is both a field and a click target, which is why its lookup description names
    // both.
    view = finder.findRequiredView(source, R.id.bt_send_code, "field 'bt_send_code' and method 'bt_send_code'");
    target.bt_send_code = finder.castView(view, R.id.bt_send_code, "field 'bt_send_code'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bt_send_code();
        }
      });
    // The listener calls bt_finish on the target, which starts the server update.
    view = finder.findRequiredView(source, R.id.bt_finish, "field 'bt_finish' and method 'bt_finish'");
    target.bt_finish = finder.castView(view, R.id.bt_finish, "field 'bt_finish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.bt_finish();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
  }

  @Override
  public void unbind(T target) {
    target.et_email_code = null;
    target.bt_send_code = null;
    target.bt_finish = null;
    target.ll_content = null;
  }
}
