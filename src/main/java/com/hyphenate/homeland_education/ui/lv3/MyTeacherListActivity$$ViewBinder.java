/*
 * Binds the recycler view, the right-hand container and its icon of MyTeacherListActivity by id.
 * Clicks on the container go to the activity's ll_right method. unbind drops all three field
 * references but does not detach the click listener from the view.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyTeacherListActivity$$ViewBinder<T extends MyTeacherListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (XRecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    // This view is both a field and a click target, so its description names both. The listener is
    // attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // ll_right once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.ll_right = null;
    target.iv_right = null;
  }
}
