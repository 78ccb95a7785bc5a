/*
 * Connects the list screen's recycler view, the right-hand title-bar container and its icon to the
 * inflated layout, and routes clicks on the container to the activity's ll_right method. unbind
 * nulls the three fields again.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZuoYeListActivity$$ViewBinder<T extends ZuoYeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recycler_view = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // quick double tap does not open the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_right();
      }
    });
    target.iv_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
  }

  /**
   * The click listener set in bind stays on the view; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.ll_right = null;
    target.iv_right = null;
  }
}
