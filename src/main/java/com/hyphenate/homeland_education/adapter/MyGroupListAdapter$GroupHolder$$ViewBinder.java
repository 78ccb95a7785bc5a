/*
 * ButterKnife binder for MyGroupListAdapter.GroupHolder. bind finds the group name text and the
 * arrow image in the inflated row and stores them in the holder; a missing id fails with the
 * field's name. unbind sets both fields back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyGroupListAdapter$GroupHolder$$ViewBinder<T extends MyGroupListAdapter.GroupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_group_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_group_name, "field 'tv_group_name'"), R.id.tv_group_name, "field 'tv_group_name'");
    target.iv_arrow = finder.castView((View) finder.findRequiredView(source, R.id.iv_arrow, "field 'iv_arrow'"), R.id.iv_arrow, "field 'iv_arrow'");
  }

  @Override
  public void unbind(T target) {
    target.tv_group_name = null;
    target.iv_arrow = null;
  }
}
