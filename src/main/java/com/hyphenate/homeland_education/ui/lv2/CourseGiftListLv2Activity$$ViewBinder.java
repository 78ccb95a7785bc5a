/*
 * Finds the gift list's recycler view and its total-price text in the inflated layout, casts each
 * to its widget type and stores it on the activity. No click listeners are attached. unbind sets
 * both fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CourseGiftListLv2Activity$$ViewBinder<T extends CourseGiftListLv2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is missing from the layout, ButterKnife fails with this description instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_all_price, "field 'tv_all_price'");
    target.tv_all_price = (TextView) finder.castView(view, R.id.tv_all_price, "field 'tv_all_price'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_all_price = null;
  }
}
