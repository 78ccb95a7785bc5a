/*
 * Binds SplashActivity's three views by id. bind looks each view up with findRequiredView, which
 * fails with the given field description when the id is absent, then casts it into the target
 * field. unbind nulls the same fields, so the activity keeps no view references after
 * ButterKnife.unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class SplashActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_root, "field 'splash_root'");
    target.splash_root = finder.castView(view, R.id.splash_root, "field 'splash_root'");
    view = finder.findRequiredView(source, R.id.iv_splash, "field 'iv_splash'");
    target.iv_splash = finder.castView(view, R.id.iv_splash, "field 'iv_splash'");
    view = finder.findRequiredView(source, R.id.tv_versionname, "field 'tv_versionname'");
    target.tv_versionname = finder.castView(view, R.id.tv_versionname, "field 'tv_versionname'");
  }

  @Override
  public void unbind(T target) {
    target.splash_root = null;
    target.iv_splash = null;
    target.tv_versionname = null;
  }
}
