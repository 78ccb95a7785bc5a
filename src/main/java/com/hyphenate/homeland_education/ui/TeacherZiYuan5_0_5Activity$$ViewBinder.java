/*
 * Looks up each view that TeacherZiYuan5_0_5Activity needs in its layout, stores it in the
 * matching field of the target, and routes clicks on three of those views to the target's handler
 * methods. bind fills all eighteen fields and attaches the three listeners in one pass, and unbind
 * clears the same eighteen fields. The target's fields can only be used between a bind call and
 * the matching unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TeacherZiYuan5_0_5Activity$$ViewBinder<T extends TeacherZiYuan5_0_5Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView finds the view by id inside source and
   * fails with the quoted description if it is absent, then castView converts it to the field's
   * declared type. One local, view, is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'tl_5'");
    target.tl_5 = finder.castView(view, R.id.tl_5, "field 'tl_5'");
    view = finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'");
    target.tl_subject = finder.castView(view, R.id.tl_subject, "field 'tl_subject'");
    view = finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'");
    target.vp_subject = finder.castView(view, R.id.vp_subject, "field 'vp_subject'");
    // The description names both the field and the method because this view also gets a click
    // listener below, so a missing view breaks both bindings.
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'iv_headimg' and method 'iv_headimg'");
    target.iv_headimg = finder.castView(view, R.id.iv_headimg, "field 'iv_headimg'");
    // The listener is attached here, before view is reassigned by the next lookup, so it lands on
    // the head image and not on a later view. ButterKnife's debouncing listener filters a rapid
    // second tap instead of running the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.iv_headimg();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.rl_header_container, "field 'rl_header_container'");
    target.rl_header_container = finder.castView(view, R.id.rl_header_container, "field 'rl_header_container'");
    view = finder.findRequiredView(source, R.id.tv_teacher_subject, "field 'tv_teacher_subject'");
    target.tv_teacher_subject = finder.castView(view, R.id.tv_teacher_subject, "field 'tv_teacher_subject'");
    view = finder.findRequiredView(source, R.id.tv_teacher_college, "field 'tv_teacher_college'");
    target.tv_teacher_college = finder.castView(view, R.id.tv_teacher_college, "field 'tv_teacher_college'");
    view = finder.findRequiredView(source, R.id.tv_teacher_xueba, "field 'tv_teacher_xueba'");
    target.tv_teacher_xueba = finder.castView(view, R.id.tv_teacher_xueba, "field 'tv_teacher_xueba'");
    view = finder.findRequiredView(source, R.id.tv_zone_sign, "field 'tv_zone_sign'");
    target.tv_zone_sign = finder.castView(view, R.id.tv_zone_sign, "field 'tv_zone_sign'");
    view = finder.findRequiredView(source, R.id.iv_player, "field 'iv_player' and method 'iv_player'");
    target.iv_player = finder.castView(view, R.id.iv_player, "field 'iv_player'");
    // Same pattern as the head image: the click goes to the target's iv_player method, and target
    // is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.iv_player();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_info_container, "field 'll_info_container'");
    target.ll_info_container = finder.castView(view, R.id.ll_info_container, "field 'll_info_container'");
    view = finder.findRequiredView(source, R.id.teacher_mainpage_jianjie, "field 'teacher_mainpage_jianjie'");
    target.teacher_mainpage_jianjie = finder.castView(view, R.id.teacher_mainpage_jianjie, "field 'teacher_mainpage_jianjie'");
    view = finder.findRequiredView(source, R.id.tv_jiaoxue_jingli, "field 'tv_jiaoxue_jingli'");
    target.tv_jiaoxue_jingli = finder.castView(view, R.id.tv_jiaoxue_jingli, "field 'tv_jiaoxue_jingli'");
    view = finder.findRequiredView(source, R.id.tv_shouke_tedian, "field 'tv_shouke_tedian'");
    target.tv_shouke_tedian = finder.castView(view, R.id.tv_shouke_tedian, "field 'tv_shouke_tedian'");
    view = finder.findRequiredView(source, R.id.tv_shiyongrenqun, "field 'tv_shiyongrenqun'");
    target.tv_shiyongrenqun = finder.castView(view, R.id.tv_shiyongrenqun, "field 'tv_shiyongrenqun'");
    view = finder.findRequiredView(source, R.id.tv_gerenjieshao, "field 'tv_gerenjieshao'");
    target.tv_gerenjieshao = finder.castView(view, R.id.tv_gerenjieshao, "field 'tv_gerenjieshao'");
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container' and method 'll_bottom_container'");
    target.ll_bottom_container = finder.castView(view, R.id.ll_bottom_container, "field 'll_bottom_container'");
    // Third and last click binding; taps on the bottom container go to the target's
    // ll_bottom_container method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.ll_bottom_container();
      }
    });
  }

  /**
   * Nulls every field that bind filled, in the same order, so the target holds no view references
   * after unbinding. The click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tl_5 = null;
    target.tl_subject = null;
    target.vp_subject = null;
    target.iv_headimg = null;
    target.tv_username = null;
    target.rl_header_container = null;
    target.tv_teacher_subject = null;
    target.tv_teacher_college = null;
    target.tv_teacher_xueba = null;
    target.tv_zone_sign = null;
    target.iv_player = null;
    target.ll_info_container = null;
    target.teacher_mainpage_jianjie = null;
    target.tv_jiaoxue_jingli = null;
    target.tv_shouke_tedian = null;
    target.tv_shiyongrenqun = null;
    target.tv_gerenjieshao = null;
    target.ll_bottom_container = null;
  }
}
