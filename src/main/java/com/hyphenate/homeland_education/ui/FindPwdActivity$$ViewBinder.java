/*
 * Connects FindPwdActivity to its layout. bind looks up each required view by id in source and
 * casts it into the matching field of the target. For clickable views it also installs a
 * DebouncingOnClickListener that forwards the click to an activity method. unbind clears the same
 * thirteen view fields that bind filled.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * The bound T extends FindPwdActivity, so the binder can write the package-private fields and call
 * the package-private click methods declared in that class of the same package.
 */
public class FindPwdActivity$$ViewBinder<T extends FindPwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, binding fails
   * with an error quoting the description string, such as "field 'bt_queren' and method
   * 'bt_queren'", instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // bt_queren and ll_backs are each stored in a field and also given a click handler, so one
    // view lookup serves both purposes.
    view = finder.findRequiredView(source, R.id.bt_queren, "field 'bt_queren' and method 'bt_queren'");
    target.bt_queren = finder.castView(view, R.id.bt_queren, "field 'bt_queren'");
    // The debouncing listener ignores further clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap on confirm starts one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_queren();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_backs, "field 'llBacks' and method 'onViewClicked'");
    target.llBacks = finder.castView(view, R.id.ll_backs, "field 'llBacks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These views are only held in fields for the activity to read or update; none of them gets a
    // listener here.
    target.grid_view = finder.castView(finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");
    target.ll_code = finder.castView(finder.findRequiredView(source, R.id.ll_code, "field 'll_code'"), R.id.ll_code, "field 'll_code'");
    target.et_image_code = finder.castView(finder.findRequiredView(source, R.id.et_image_code, "field 'et_image_code'"), R.id.et_image_code, "field 'et_image_code'");
    target.iv_showCode = finder.castView(finder.findRequiredView(source, R.id.iv_showCode, "field 'iv_showCode'"), R.id.iv_showCode, "field 'iv_showCode'");
    target.iv_tab_student = finder.castView(finder.findRequiredView(source, R.id.iv_tab_student, "field 'iv_tab_student'"), R.id.iv_tab_student, "field 'iv_tab_student'");
    target.tv_tab_student = finder.castView(finder.findRequiredView(source, R.id.tv_tab_student, "field 'tv_tab_student'"), R.id.tv_tab_student, "field 'tv_tab_student'");
    target.iv_tab_teacher = finder.castView(finder.findRequiredView(source, R.id.iv_tab_teacher, "field 'iv_tab_teacher'"), R.id.iv_tab_teacher, "field 'iv_tab_teacher'");
    target.tv_tab_teacher = finder.castView(finder.findRequiredView(source, R.id.tv_tab_teacher, "field 'tv_tab_teacher'"), R.id.tv_tab_teacher, "field 'tv_tab_teacher'");
    target.iv_tab_parent = finder.castView(finder.findRequiredView(source, R.id.iv_tab_parent, "field 'iv_tab_parent'"), R.id.iv_tab_parent, "field 'iv_tab_parent'");
    target.tv_tab_parent = finder.castView(finder.findRequiredView(source, R.id.tv_tab_parent, "field 'tv_tab_parent'"), R.id.tv_tab_parent, "field 'tv_tab_parent'");
    target.waveHeader = finder.castView(finder.findRequiredView(source, R.id.waveHeader, "field 'waveHeader'"), R.id.waveHeader, "field 'waveHeader'");
    // iv_refresh and the three tab containers only get click handlers and no field keeps them,
    // which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_refresh, "method 'iv_refresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_refresh();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_student, "method 'll_tab_student'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab_student();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_teacher, "method 'll_tab_teacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab_teacher();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tab_parent, "method 'll_tab_parent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_tab_parent();
      }
    });
  }

  /**
   * Only the fields are set back to null; the listeners attached in bind stay on the views and
   * still reference the target.
   */
  @Override public void unbind(T target) {
    target.bt_queren = null;
    target.llBacks = null;
    target.grid_view = null;
    target.ll_code = null;
    target.et_image_code = null;
    target.iv_showCode = null;
    target.iv_tab_student = null;
    target.tv_tab_student = null;
    target.iv_tab_teacher = null;
    target.tv_tab_teacher = null;
    target.iv_tab_parent = null;
    target.tv_tab_parent = null;
    target.waveHeader = null;
  }
}
