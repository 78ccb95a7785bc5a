/*
 * Connects MyAccountInfoActivity's view fields and click handlers to its inflated layout, and
 * later clears those fields. bind looks up each id through the Finder, casts the view to the
 * field's declared type and stores it on the target. Views that also have a handler get a
 * DebouncingOnClickListener that calls the matching no-argument method on the target. unbind sets
 * every field that bind assigned back to null, so fields are only usable between a bind and the
 * next unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so that one binder serves the activity and any subclass of it. The target's
 * fields and methods are reached directly, which is why the activity declares them without
 * private.
 */
public class MyAccountInfoActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.MyAccountInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error carrying the description string when the id is missing from
   * source, so every id used here must exist in the layout the target inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for views that need both a field and a listener, so the listener can be attached
    // after the cast.
    View view;
    // The description names both a field and a method because this view gets both, and the message
    // says which one was being bound when the lookup fails.
    view = (View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
    // The debouncing listener ignores a click that arrives before the previous click has been
    // released on the main thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's tv_username() has an empty body, so this listener currently has no visible
        // effect.
        target.tv_username();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_headimg, "field 'iv_headimg' and method 'iv_headimg'");
    target.iv_headimg = (CircleImageView) finder.castView(view, R.id.iv_headimg, "field 'iv_headimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_headimg();
      }
    });
    // Views with a field but no handler use this one-line form, and no local reference is kept.
    target.tv_nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'"), R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_realname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'"), R.id.tv_realname, "field 'tv_realname'");
    target.tv_sex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'"), R.id.tv_sex, "field 'tv_sex'");
    target.tv_birth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'"), R.id.tv_birth, "field 'tv_birth'");
    // The title-bar text doubles as the save button: its handler calls saveUser on the activity.
    view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
    target.rv_grade = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_grade, "field 'rv_grade'"), R.id.rv_grade, "field 'rv_grade'");
    target.rv_tags = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'"), R.id.rv_tags, "field 'rv_tags'");
    target.ll_tags_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_tags_container, "field 'll_tags_container'"), R.id.ll_tags_container, "field 'll_tags_container'");
    target.iv_is_vip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_is_vip, "field 'iv_is_vip'"), R.id.iv_is_vip, "field 'iv_is_vip'");
    // The field is kept because the activity hides or shows this button depending on VIP state.
    view = (View) finder.findRequiredView(source, R.id.bt_open_vip, "field 'bt_open_vip' and method 'bt_open_vip'");
    target.bt_open_vip = (Button) finder.castView(view, R.id.bt_open_vip, "field 'bt_open_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_open_vip();
      }
    });
    target.tv_today_jiasu = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_today_jiasu, "field 'tv_today_jiasu'"), R.id.tv_today_jiasu, "field 'tv_today_jiasu'");
    target.ll_vip_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_vip_container, "field 'll_vip_container'"), R.id.ll_vip_container, "field 'll_vip_container'");
    target.ll_dengji_iv_container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dengji_iv_container, "field 'll_dengji_iv_container'"), R.id.ll_dengji_iv_container, "field 'll_dengji_iv_container'");
    target.sw_gongkai = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.sw_gongkai, "field 'sw_gongkai'"), R.id.sw_gongkai, "field 'sw_gongkai'");
    target.ll_gongkai = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_gongkai, "field 'll_gongkai'"), R.id.ll_gongkai, "field 'll_gongkai'");
    // Both the row and its value text (tv_qq below) are bound; the row receives the click and the
    // text receives the result.
    view = (View) finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'll_qq'");
    target.ll_qq = (LinearLayout) finder.castView(view, R.id.ll_qq, "field 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qq();
      }
    });
    target.tv_qq = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'"), R.id.tv_qq, "field 'tv_qq'");
    view = (View) finder.findRequiredView(source, R.id.ll_address_detail, "field 'll_address_detail' and method 'll_address_detail'");
    target.ll_address_detail = (LinearLayout) finder.castView(view, R.id.ll_address_detail, "field 'll_address_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_address_detail();
      }
    });
    target.tv_address_detail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'"), R.id.tv_address_detail, "field 'tv_address_detail'");
    target.tv_weixin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'"), R.id.tv_weixin, "field 'tv_weixin'");
    // Method-only binding: the description mentions no field and the view is not stored on the
    // target, so the target cannot reach this row except through its click.
    view = (View) finder.findRequiredView(source, R.id.ll_nickname, "method 'll_nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_nickname();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_realname, "method 'll_realname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_realname();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "method 'll_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_sex();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_birth, "method 'll_birth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_birth();
      }
    });
    // The handler checks the activity's userLevel list before doing anything, so this row depends
    // on that list having been loaded.
    view = (View) finder.findRequiredView(source, R.id.ll_dengji, "method 'll_dengji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dengji();
      }
    });
    // This is the last binding; any new annotated member in the activity needs a matching step
    // here and, if it is a field, a line in unbind.
    view = (View) finder.findRequiredView(source, R.id.ll_weixin, "method 'll_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_weixin();
      }
    });
  }

  /**
   * Nulls the 22 fields set in bind. The six method-only rows (nickname, realname, sex, birth,
   * dengji, weixin) have no fields to clear, and no listeners are removed from the views.
   */
  @Override public void unbind(T target) {
    target.tv_username = null;
    target.iv_headimg = null;
    target.tv_nickname = null;
    target.tv_realname = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.tv_title_right = null;
    target.rv_grade = null;
    target.rv_tags = null;
    target.ll_tags_container = null;
    target.iv_is_vip = null;
    target.bt_open_vip = null;
    target.tv_today_jiasu = null;
    target.ll_vip_container = null;
    target.ll_dengji_iv_container = null;
    target.sw_gongkai = null;
    target.ll_gongkai = null;
    target.ll_qq = null;
    target.tv_qq = null;
    target.ll_address_detail = null;
    target.tv_address_detail = null;
    target.tv_weixin = null;
  }
}
