/*
 * Wires the chapter-and-section picker activity's fields to views found in the source by id. Each
 * lookup fails if the required view is missing. Clicks on the bottom bar go through a debouncing
 * listener to onViewClicked, and unbind clears the same four fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class FaBu_ZhiShiDian_ZhangJieActivity$$ViewBinder<T extends FaBu_ZhiShiDian_ZhangJieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.expandable = finder.castView((ExpandableListView) finder.findRequiredView(source, R.id.expandable, "field 'expandable'"), R.id.expandable, "field 'expandable'");
    View view;
    // The bottom bar is looked up once and serves both as the llBottom field and as the click
    // target, which is why its description names both the field and the method.
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_content_container = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_content_container, "field 'll_content_container'"), R.id.ll_content_container, "field 'll_content_container'");
    target.ll_empty_view = finder.castView((LinearLayout) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each bound field drops the activity's references to its views after unbind.
    target.expandable = null;
    target.llBottom = null;
    target.ll_content_container = null;
    target.ll_empty_view = null;
  }
}
