/*
 * Binds the teacher list's recycler view, refresh container and empty-state view from the inflated
 * layout. unbind nulls all three so a released view hierarchy is not kept reachable through the
 * fragment. Each lookup fails with the quoted description if its id is missing from the layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ZiYuan6_0_1TeacherListFragment$$ViewBinder<T extends ZiYuan6_0_1TeacherListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.ll_teacher_empty_view, "field 'll_teacher_empty_view'");
    target.ll_teacher_empty_view = finder.castView(view, R.id.ll_teacher_empty_view, "field 'll_teacher_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ll_teacher_empty_view = null;
  }
}
