/*
 * Binds the target's recyclerview field to R.id.recycler_view and ll_empty_view to
 * R.id.ll_empty_view. Both views are required and cast to the field types, and unbind nulls both
 * fields so the views are no longer held.
 */
package com.hyphenate.homeland_education.fragment.lv1;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponDetailFragmentLv1_02$$ViewBinder<T extends CouponDetailFragmentLv1_02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recycler_view, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
