/*
 * Connects DocumentOpenActivityLv1's view fields and click methods to its inflated layout. bind
 * looks up each required view by id in source, casts it, stores it in the matching field, and
 * wraps each click method in a debouncing listener that calls back into the activity; unbind
 * clears the stored fields. The bt_open view is stored in the bt_download field, but its clicks
 * still call bt_open, and two views only get listeners without being stored anywhere.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.component.DianZanShouCangLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is the activity type, so the binder can assign its package-visible fields and call its click
 * methods directly.
 */
public class DocumentOpenActivityLv1$$ViewBinder<T extends DocumentOpenActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method that need it. The one view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.bt_open, "field 'bt_download' and method 'bt_open'");
    target.bt_download = finder.castView(view, R.id.bt_open, "field 'bt_download'");
    // The debouncing listener ignores taps that arrive right after an accepted one, so a quick
    // double tap does not start two opens or downloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_open();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.bt_gift_list, "field 'bt_gift_list' and method 'bt_gift_list'");
    target.bt_gift_list = finder.castView(view, R.id.bt_gift_list, "field 'bt_gift_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_gift_list();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzan_layout'");
    target.dianzan_layout = finder.castView(view, R.id.dianzan_layout, "field 'dianzan_layout'");
    view = finder.findRequiredView(source, R.id.iv_create_user_image, "field 'ivCreateUserImage'");
    target.ivCreateUserImage = finder.castView(view, R.id.iv_create_user_image, "field 'ivCreateUserImage'");
    view = finder.findRequiredView(source, R.id.tv_create_name, "field 'tvCreateName'");
    target.tvCreateName = finder.castView(view, R.id.tv_create_name, "field 'tvCreateName'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    // tv_title_right and ll_create_container are looked up only to attach listeners. No field
    // holds them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_title_right, "method 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_container, "method 'll_create_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_create_container();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here; the listeners set in bind stay on the views.
    target.bt_download = null;
    target.tv_title = null;
    target.bt_gift_list = null;
    target.ll_right = null;
    target.iv_right = null;
    target.dianzan_layout = null;
    target.ivCreateUserImage = null;
    target.tvCreateName = null;
    target.tvCreateTime = null;
  }
}
