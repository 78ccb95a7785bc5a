/*
 * Binds the seven views the resource fragment uses from its inflated layout and wires three of
 * them to the fragment's click methods. bind must run on the inflated layout before any of these
 * fields are used, and unbind releases every field again.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZiYuan5_0_5_Fragment$$ViewBinder<T extends ZiYuan5_0_5_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every view listed here must exist in it. castView then converts the found view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tl_5, "field 'tl_5'");
    target.tl_5 = finder.castView(view, R.id.tl_5, "field 'tl_5'");
    view = finder.findRequiredView(source, R.id.no_scroll_viewpage, "field 'no_scroll_viewpage'");
    target.no_scroll_viewpage = finder.castView(view, R.id.no_scroll_viewpage, "field 'no_scroll_viewpage'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'll_search'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    // The debouncing listener lets ButterKnife drop a second click that lands before the first one
    // has been handled, so one tap starts only one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shaixuan, "field 'll_shaixuan' and method 'll_shaixuan'");
    target.ll_shaixuan = finder.castView(view, R.id.ll_shaixuan, "field 'll_shaixuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_shaixuan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_grade_text, "field 'tv_grade_text'");
    target.tv_grade_text = finder.castView(view, R.id.tv_grade_text, "field 'tv_grade_text'");
    view = finder.findRequiredView(source, R.id.ll_grade_pop, "field 'll_grade_pop' and method 'll_grade_pop'");
    target.ll_grade_pop = finder.castView(view, R.id.ll_grade_pop, "field 'll_grade_pop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.ll_grade_pop();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filter_pop, "field 'iv_filter_pop'");
    target.iv_filter_pop = finder.castView(view, R.id.iv_filter_pop, "field 'iv_filter_pop'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the destroyed view hierarchy be collected even though the fragment
    // object itself lives on.
    target.tl_5 = null;
    target.no_scroll_viewpage = null;
    target.ll_search = null;
    target.ll_shaixuan = null;
    target.tv_grade_text = null;
    target.ll_grade_pop = null;
    target.iv_filter_pop = null;
  }
}
