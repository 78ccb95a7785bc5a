/*
 * Looks up the fragment's two lists and its empty view by id and assigns them to its fields. Taps
 * on the filter layout go to ll_filter through a listener that drops rapid repeat clicks. unbind
 * clears the three fields.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZiYuanFragment03$$ViewBinder<T extends ZiYuanFragment03> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the layout lacks this id, so a missing
    // view stops binding here.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'hor_recy'");
    target.hor_recy = finder.castView(view, R.id.recyclerview, "field 'hor_recy'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'll_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // castParam casts the tapped view to LinearLayout to match the parameter type of
        // ll_filter.
        target.ll_filter(finder.<LinearLayout>castParam(p0, "doClick", 0, "ll_filter", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.hor_recy = null;
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
