/*
 * Binds each view field of SchoolMainPageActivity to the view found by its id in the source, and
 * releases those fields again on unbind. bind looks up every id with findRequiredView and casts
 * the result to the field's type. It also gives the bottom container a click listener that calls
 * the activity's ll_bottom_container method. unbind nulls the same twelve fields, so the activity
 * no longer holds its views after unbinding.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SchoolMainPageActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SchoolMainPageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, with the given description text, when an id is not in the layout, so
   * every field listed here must exist in the inflated view. castView then converts the found view
   * to the field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'tl_5'");
    target.tl_5 = finder.castView(view, R.id.tl_5, "field 'tl_5'");
    view = finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'");
    target.tl_subject = finder.castView(view, R.id.tl_subject, "field 'tl_subject'");
    view = finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'");
    target.vp_subject = finder.castView(view, R.id.vp_subject, "field 'vp_subject'");
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'iv_headimg'");
    target.iv_headimg = finder.castView(view, R.id.iv_headimg, "field 'iv_headimg'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
    target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
    view = finder.findRequiredView(source, R.id.view_need_offset, "field 'view_need_offset'");
    target.view_need_offset = finder.castView(view, R.id.view_need_offset, "field 'view_need_offset'");
    view = finder.findRequiredView(source, R.id.coordonator, "field 'coordonator'");
    target.coordonator = finder.castView(view, R.id.coordonator, "field 'coordonator'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.rl_header_container, "field 'rl_header_container'");
    target.rl_header_container = finder.castView(view, R.id.rl_header_container, "field 'rl_header_container'");
    // The description names both the field and the click method because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container' and method 'll_bottom_container'");
    target.ll_bottom_container = finder.castView(view, R.id.ll_bottom_container, "field 'll_bottom_container'");
    // Clicks go through ButterKnife's debouncing listener before they reach the activity method,
    // so repeated clicks that arrive before it re-enables are dropped.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.ll_bottom_container();
        }
      });
  }

  /**
   * Clears exactly the fields that bind assigned; a field added to bind but not nulled here would
   * stay referenced after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.tl_5 = null;
    target.tl_subject = null;
    target.vp_subject = null;
    target.iv_headimg = null;
    target.tv_username = null;
    target.iv_img = null;
    target.view_need_offset = null;
    target.coordonator = null;
    target.app_bar = null;
    target.iv_back = null;
    target.rl_header_container = null;
    target.ll_bottom_container = null;
  }
}
