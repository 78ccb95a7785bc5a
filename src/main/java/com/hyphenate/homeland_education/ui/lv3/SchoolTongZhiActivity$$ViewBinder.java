/*
 * Connects SchoolTongZhiActivity's recyclerview, ll_right and iv_right fields to views found by id
 * in the source, and routes clicks on ll_right to target.ll_right(). findRequiredView fails during
 * bind if any of the three ids is absent. unbind nulls the same three fields but leaves the click
 * listener attached to its view.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SchoolTongZhiActivity$$ViewBinder<T extends SchoolTongZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.<XRecyclerView>castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.<LinearLayout>castView(view, R.id.ll_right, "field 'll_right'");
    // The listener goes on the same view just stored in ll_right, so the field and the click
    // handler share one view. DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.<ImageView>castView(view, R.id.iv_right, "field 'iv_right'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.ll_right = null;
    target.iv_right = null;
  }
}
