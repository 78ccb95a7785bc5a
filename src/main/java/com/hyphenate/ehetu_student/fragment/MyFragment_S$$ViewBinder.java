/*
 * Connects the views of MyFragment_S's layout to that fragment's fields and click handlers. bind
 * looks up each view by resource id in source, stores five of them in target fields, and gives
 * twelve views a click listener that calls the target method of the same name. unbind clears only
 * those five fields, so the listeners stay on the views. bind must run before the target reads any
 * of the bound fields.
 */
package com.hyphenate.ehetu_student.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by MyFragment_S so the binder can write its package-private fields and call its
 * package-private click methods directly.
 */
public class MyFragment_S$$ViewBinder<T extends MyFragment_S> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for each lookup, and each lookup is followed by its cast or listener
   * before the next id is looked up. findRequiredView fails when the id is absent from the
   * inflated layout, and the description string names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    // The debouncing listener drops a repeated tap that arrives right after an accepted one, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.iv_user_head();
      }
    });
    // The two name and edit text views are stored but get no listener.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_click_to_edit, "field 'tv_click_to_edit'");
    target.tv_click_to_edit = finder.castView(view, R.id.tv_click_to_edit, "field 'tv_click_to_edit'");
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode' and method 'iv_small_qrcode'");
    target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.iv_small_qrcode();
      }
    });
    // The speed-up text view is the last field binding; every binding after it only attaches a
    // listener.
    view = finder.findRequiredView(source, R.id.tv_today_jiasu, "field 'tv_today_jiasu'");
    target.tv_today_jiasu = finder.castView(view, R.id.tv_today_jiasu, "field 'tv_today_jiasu'");
    // The rows from here on get no field in the target, because only their click method is
    // declared there; the looked-up view is used just to attach the listener.
    view = finder.findRequiredView(source, R.id.rl_my, "method 'rl_my'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.rl_my();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_setting, "method 'll_my_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_my_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "method 'll_my_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_my_wallet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_chat, "method 'll_online_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_online_chat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_parent, "method 'll_my_parent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_my_parent();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_coupton, "method 'll_my_coupton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_my_coupton();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'll_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_about();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_center, "method 'll_safe_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_safe_center();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_dengji, "method 'll_my_dengji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_my_dengji();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_tuiguang, "method 'll_my_tuiguang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.ll_my_tuiguang();
      }
    });
  }

  /**
   * Only the fields bind assigned are set to null, which lets the fragment's network callbacks
   * detect a torn-down view by checking them.
   */
  @Override public void unbind(T target) {
    target.iv_user_head = null;
    target.tv_user_name = null;
    target.tv_click_to_edit = null;
    target.iv_small_qrcode = null;
    target.tv_today_jiasu = null;
  }
}
