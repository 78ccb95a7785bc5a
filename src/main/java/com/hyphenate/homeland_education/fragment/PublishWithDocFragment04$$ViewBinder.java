/*
 * Copies the two views the fragment's layout must contain into the listview and swipe_layout
 * fields, failing if either id is missing. unbind sets both back to null so the fragment no longer
 * holds the destroyed view tree.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class PublishWithDocFragment04$$ViewBinder<T extends PublishWithDocFragment04> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
    target.swipe_layout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.swipe_layout = null;
  }
}
