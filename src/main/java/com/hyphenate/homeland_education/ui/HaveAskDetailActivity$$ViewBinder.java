/*
 * Binds HaveAskDetailActivity's views for ButterKnife: bind finds the required recycler and
 * title-right image in the source, casts them into the target's fields, and sends clicks on the
 * image to iv_title_right; unbind sets both fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class HaveAskDetailActivity$$ViewBinder<T extends HaveAskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_title_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // Clicks are debounced, so a burst of taps on the image calls iv_title_right once rather than
    // repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_title_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.iv_right = null;
  }
}
