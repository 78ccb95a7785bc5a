/*
 * Binds ZiYuanFragment01's layout views to its fields and wires the filter row's click to
 * ll_filter. bind looks up each required id in source and casts it to the field's type, so a
 * missing id makes bind throw. unbind clears the five view fields.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZiYuanFragment01$$ViewBinder<T extends ZiYuanFragment01> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'hor_recy'");
    target.hor_recy = finder.castView(view, R.id.recyclerview, "field 'hor_recy'");
    view = finder.findRequiredView(source, R.id.xrecycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.xrecycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    // The ll_filter view is not stored in a field, only given a listener. The debouncing listener
    // passes the clicked view to ll_filter, cast to LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'll_filter'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_filter(finder.<LinearLayout>castParam(p0, "doClick", 0, "ll_filter", 0));
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listener set in bind stays on the filter view.
    target.viewPager = null;
    target.hor_recy = null;
    target.mRecyclerView = null;
    target.ll_empty_view = null;
    target.app_bar = null;
  }
}
