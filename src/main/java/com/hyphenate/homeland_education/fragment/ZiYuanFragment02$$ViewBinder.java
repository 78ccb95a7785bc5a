/*
 * Binds the three views that ZiYuanFragment02 reads by id and routes clicks on the filter row to
 * its ll_filter method. bind must run before the fragment touches those fields, and unbind clears
 * them again.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZiYuanFragment02$$ViewBinder<T extends ZiYuanFragment02> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error; castView then checks the view's type.
    target.hor_recy = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'hor_recy'"), R.id.recyclerview, "field 'hor_recy'");
    target.mRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
    ((View) finder.findRequiredView(source, R.id.ll_filter, "method 'll_filter'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_filter((LinearLayout) finder.castParam(p0, "doClick", 0, "ll_filter", 0));
      }
    });
  }

  /**
   * Only the three fields are cleared here; the click listener stays attached to the filter view.
   */
  @Override public void unbind(T target) {
    target.hor_recy = null;
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
