/*
 * Connects MyClassRoomActivity to its layout: bind finds the add icon, the list and the refresh
 * container by id and stores them in the activity's fields. Taps on the icon go through a
 * debouncing listener to the activity's iv_right method, which opens the apply dialog. unbind
 * nulls the three fields, while the click listener stays set on the view.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MyClassRoomActivity$$ViewBinder<T extends MyClassRoomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
  }

  @Override public void unbind(T target) {
    target.iv_right = null;
    target.recycler = null;
    target.swipe_layout = null;
  }
}
