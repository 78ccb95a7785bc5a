/*
 * Binds the four views of a chapter-entry list row to the matching fields of its ViewHolder and
 * clears them again on unbind. ButterKnife runs bind when the holder's constructor calls
 * ButterKnife.bind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FaBu_JiaoCai_ZhangJieAdapter$ViewHolder$$ViewBinder<T extends FaBu_JiaoCai_ZhangJieAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's declared type. findRequiredView
   * throws an exception if the inflated layout lacks that id.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tv_zhangjie'");
    target.tv_zhangjie = finder.castView(view, R.id.tv_zhangjie, "field 'tv_zhangjie'");
    view = finder.findRequiredView(source, R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'");
    target.tv_jiaocaibanben = finder.castView(view, R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'");
    view = finder.findRequiredView(source, R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'");
    target.tv_jiaocaimingcheng = finder.castView(view, R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'");
  }

  /**
   * Nulls every bound field so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_delete = null;
    target.tv_zhangjie = null;
    target.tv_jiaocaibanben = null;
    target.tv_jiaocaimingcheng = null;
  }
}
