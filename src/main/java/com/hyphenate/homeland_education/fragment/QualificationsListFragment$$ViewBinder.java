/*
 * Copies the layout's recyclerview into the fragment's field and sends clicks on the bt_shenqing
 * view to the fragment's bt_shenqing method; bind fails if either id is missing. unbind clears
 * only the field.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class QualificationsListFragment$$ViewBinder<T extends QualificationsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerview = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.bt_shenqing, "method 'bt_shenqing'");
    // Ignores clicks that arrive before its re-enable task runs on the main thread, so a fast
    // double tap calls bt_shenqing only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_shenqing();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
