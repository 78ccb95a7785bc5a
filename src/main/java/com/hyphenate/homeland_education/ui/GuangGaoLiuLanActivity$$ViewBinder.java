/*
 * Binds GuangGaoLiuLanActivity's list, its two count text views and its empty view to the views
 * with matching ids in the source, each through a required lookup that fails if the id is absent.
 * No click handlers are wired. unbind sets the same four fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class GuangGaoLiuLanActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.GuangGaoLiuLanActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_all_fangwen, "field 'tv_all_fangwen'");
    // castView casts to the field's declared type, so the views with these count ids must be
    // TextViews.
    target.tv_all_fangwen = finder.castView(view, R.id.tv_all_fangwen, "field 'tv_all_fangwen'");
    view = finder.findRequiredView(source, R.id.tv_today_fangwen, "field 'tv_today_fangwen'");
    target.tv_today_fangwen = finder.castView(view, R.id.tv_today_fangwen, "field 'tv_today_fangwen'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.tv_all_fangwen = null;
    target.tv_today_fangwen = null;
    target.ll_empty_view = null;
  }
}
