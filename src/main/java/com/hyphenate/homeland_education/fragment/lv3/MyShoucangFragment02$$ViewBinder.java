/*
 * Binds MyShoucangFragment02's list and its empty-state placeholder by resource id, and clears
 * both fields again on unbind. findRequiredView fails if either id is absent from the source
 * layout, so the fields are usable only between bind and unbind.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyShoucangFragment02$$ViewBinder<T extends MyShoucangFragment02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  /**
   * Only the field references are dropped; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
