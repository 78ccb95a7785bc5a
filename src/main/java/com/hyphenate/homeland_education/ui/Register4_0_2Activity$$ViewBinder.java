/*
 * Binds the registration screen's views into the activity's fields and connects its click
 * handlers, then clears those fields again on unbind. bind looks up each id under source through
 * the Finder, casts the view to the field's declared type and stores it on the target. Views that
 * also have handlers receive a DebouncingOnClickListener that forwards to the matching activity
 * method. Some views, such as the refresh, agreement, tab and login views, are looked up only to
 * attach a listener and never stored. unbind nulls exactly the twenty view fields that bind
 * assigned and leaves the listeners in place.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.scwang.wave.MultiWaveHeader;

/**
 * The bound type is the activity or any subclass of it, so its package-visible fields and handler
 * methods can be assigned and called directly.
 */
public class Register4_0_2Activity$$ViewBinder<T extends Register4_0_2Activity>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    // findRequiredView fails with an error that includes the description string when the id is
    // missing from the layout, and castView fails the same way when the view's type does not match
    // the field's type.
    target.etSmsCode = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_sms_code, "field 'etSmsCode'"), R.id.et_sms_code, "field 'etSmsCode'"));
    // The same view is both stored as a field and given a listener, so it is looked up once and
    // the local variable is reused for both steps.
    view = (View)finder.findRequiredView(source, R.id.bt_send_sms_code, "field 'btSendSmsCode' and method 'onViewClicked'");
    target.btSendSmsCode = ((Button)finder.castView(view, R.id.bt_send_sms_code, "field 'btSendSmsCode'"));
    // The debouncing listener filters rapid repeat taps, so one burst of taps on the send button
    // normally reaches the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The send-code and complete buttons share this View-taking overload, which tells them
        // apart by switching on the view id.
        target.onViewClicked(v);
      }
    });
    target.llSmsCode = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_sms_code, "field 'llSmsCode'"), R.id.ll_sms_code, "field 'llSmsCode'"));
    target.etPassword = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'"));
    target.llPassword = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_password, "field 'llPassword'"), R.id.ll_password, "field 'llPassword'"));
    view = (View)finder.findRequiredView(source, R.id.bt_complete, "field 'btComplete' and method 'onViewClicked'");
    target.btComplete = ((Button)finder.castView(view, R.id.bt_complete, "field 'btComplete'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.ll_username = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_username, "field 'll_username'"), R.id.ll_username, "field 'll_username'"));
    target.et_username = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.username, "field 'et_username'"), R.id.username, "field 'et_username'"));
    target.ll_code = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_code, "field 'll_code'"), R.id.ll_code, "field 'll_code'"));
    target.et_image_code = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'"), R.id.et_image_code, "field 'et_image_code'"));
    target.iv_showCode = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'"), R.id.iv_showCode, "field 'iv_showCode'"));
    view = (View)finder.findRequiredView(source, R.id.back_login_finsh, "field 'backLoginFinsh' and method 'onViewClicked'");
    target.backLoginFinsh = ((LinearLayout)finder.castView(view, R.id.back_login_finsh, "field 'backLoginFinsh'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // The back view calls the no-argument overload of onViewClicked, which differs from the
        // View-taking overload used by the two buttons and simply finishes the activity.
        target.onViewClicked();
      }
    });
    target.iv_tab_student = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_tab_student, "field 'iv_tab_student'"), R.id.iv_tab_student, "field 'iv_tab_student'"));
    target.tv_tab_student = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_student, "field 'tv_tab_student'"), R.id.tv_tab_student, "field 'tv_tab_student'"));
    target.iv_tab_teacher = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_tab_teacher, "field 'iv_tab_teacher'"), R.id.iv_tab_teacher, "field 'iv_tab_teacher'"));
    target.tv_tab_teacher = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_teacher, "field 'tv_tab_teacher'"), R.id.tv_tab_teacher, "field 'tv_tab_teacher'"));
    target.iv_tab_parent = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_tab_parent, "field 'iv_tab_parent'"), R.id.iv_tab_parent, "field 'iv_tab_parent'"));
    target.tv_tab_parent = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_tab_parent, "field 'tv_tab_parent'"), R.id.tv_tab_parent, "field 'tv_tab_parent'"));
    target.waveHeader = ((MultiWaveHeader)finder.castView((View)finder.findRequiredView(source, R.id.waveHeader, "field 'waveHeader'"), R.id.waveHeader, "field 'waveHeader'"));
    view = (View)finder.findRequiredView(source, R.id.iv_password_visible, "field 'iv_password_visible' and method 'iv_password_visible'");
    target.iv_password_visible = ((ImageView)finder.castView(view, R.id.iv_password_visible, "field 'iv_password_visible'"));
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.iv_password_visible();
      }
    });
    ((View)finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // These click-only views have no field, so unbind has nothing to clear for them.
        target.iv_refresh();
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_xieyi, "method 'tv_xieyi'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_xieyi();
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_tab_student, "method 'll_tab_student'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        // Each tab container forwards to its own method, which updates the selection state of the
        // separately bound tab icon and label views.
        target.ll_tab_student();
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_tab_teacher, "method 'll_tab_teacher'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.ll_tab_teacher();
      }
    });
    ((View)finder.findRequiredView(source, R.id.ll_tab_parent, "method 'll_tab_parent'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.ll_tab_parent();
      }
    });
    ((View)finder.findRequiredView(source, R.id.tv_login, "method 'tv_login'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.tv_login();
      }
    });
  }
  
  /**
   * Only the field references are dropped and the views keep their listeners, so any activity code
   * that can still run after unbind, such as a handler message or a background callback, must
   * null-check these fields first.
   */
  @Override
  public void unbind(T target)
  {
    target.etSmsCode = null;
    target.btSendSmsCode = null;
    target.llSmsCode = null;
    target.etPassword = null;
    target.llPassword = null;
    target.btComplete = null;
    target.ll_username = null;
    target.et_username = null;
    target.ll_code = null;
    target.et_image_code = null;
    target.iv_showCode = null;
    target.backLoginFinsh = null;
    target.iv_tab_student = null;
    target.tv_tab_student = null;
    target.iv_tab_teacher = null;
    target.tv_tab_teacher = null;
    target.iv_tab_parent = null;
    target.tv_tab_parent = null;
    target.waveHeader = null;
    target.iv_password_visible = null;
  }
}
