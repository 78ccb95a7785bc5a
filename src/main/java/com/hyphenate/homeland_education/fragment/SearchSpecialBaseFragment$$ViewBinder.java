/*
 * Binds SearchSpecialBaseFragment's pull-to-refresh layout and swipe-menu list to its fields by
 * view id, and clears both fields on unbind. findRequiredView fails when the id is missing from
 * the inflated layout, and castView checks that the view has the field's type.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SearchSpecialBaseFragment$$ViewBinder<T extends SearchSpecialBaseFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Both lookups search the same source view, so the layout must contain both ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'");
    target.refresh_layout = (SwipeRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refresh_layout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = (SwipeMenuRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  /**
   * Only the two view references are cleared; adapter and other fragment state stay untouched.
   */
  @Override
  public void unbind(T target) {
    target.refresh_layout = null;
    target.recycler_view = null;
  }
}
