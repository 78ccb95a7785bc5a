/*
 * Binds the scan screen's views to its fields and its click targets to its handler methods, and
 * clears those fields again. bind looks up each required view by id in source and casts it into
 * the matching field of target. It attaches a click listener that calls the like-named method on
 * target, and the gallery button gets a listener but no field. unbind nulls the five fields that
 * bind sets and leaves the listeners on the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZXingScanActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ZXingScanActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id used here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.iv_flash_light, "field 'iv_flash_light' and method 'iv_flash_light'");
    target.iv_flash_light = (ImageView) finder.castView(view, R.id.iv_flash_light, "field 'iv_flash_light'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_flash_light();
      }
    });
    target.contentFrame = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.content_frame, "field 'contentFrame'"), R.id.content_frame, "field 'contentFrame'");
    target.et_key = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_key, "field 'et_key'"), R.id.et_key, "field 'et_key'");
    view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'iv_clear'");
    target.iv_clear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_clear();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'iv_search' and method 'iv_search'");
    target.iv_search = (ImageView) finder.castView(view, R.id.iv_search, "field 'iv_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search();
      }
    });
    // The shared view variable is reused for the gallery button, which only needs its listener.
    view = (View) finder.findRequiredView(source, R.id.iv_gallery, "method 'iv_gallery'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.iv_gallery(
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.iv_flash_light = null;
    target.contentFrame = null;
    target.et_key = null;
    target.iv_clear = null;
    target.iv_search = null;
  }
}
