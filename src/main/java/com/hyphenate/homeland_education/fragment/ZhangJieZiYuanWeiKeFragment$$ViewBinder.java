/*
 * Connects ZhangJieZiYuanWeiKeFragment to its inflated layout. bind looks up the recyclerview and
 * ll_empty_view views by id and assigns them to the fragment's fields. unbind sets both fields
 * back to null, so the fragment keeps no references to those views.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZhangJieZiYuanWeiKeFragment$$ViewBinder<T extends ZhangJieZiYuanWeiKeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id.
    // castView then casts the view to the type of the target field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.ll_empty_view = null;
  }
}
