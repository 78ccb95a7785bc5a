/*
 * Binds PhotoPreviewActivity's title text, delete icon and pager from its layout by id, and
 * attaches click handlers: the delete icon calls iv_title_right and the back icon calls iv_back.
 * The back icon is only given a click handler and is not stored in a field. unbind nulls the three
 * stored fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PhotoPreviewActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_middle, "field 'tv_middle'");
    target.tv_middle = finder.castView(view, R.id.tv_middle, "field 'tv_middle'");
    // This view is both a field and a click target, so it is looked up once and used for both.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'iv_title_right' and method 'iv_title_right'");
    target.iv_title_right = finder.castView(view, R.id.iv_title_right, "field 'iv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.iv_back, "method 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_middle = null;
    target.iv_title_right = null;
    target.mPager = null;
  }
}
