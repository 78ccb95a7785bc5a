/*
 * Binds the four views of a knowledge-point list row to the matching fields of its ViewHolder and
 * clears them again on unbind. ButterKnife runs bind when the holder's constructor calls
 * ButterKnife.bind.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FaBu_ZhiShiDian_ZhangJieAdapter$ViewHolder$$ViewBinder<T extends FaBu_ZhiShiDian_ZhangJieAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the field's declared type. findRequiredView
   * throws an exception if the layout lacks that id.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view = finder.findRequiredView(source, R.id.tv_xueduan_nianji, "field 'tv_xueduan_nianji'");
    target.tv_xueduan_nianji = finder.castView(view, R.id.tv_xueduan_nianji, "field 'tv_xueduan_nianji'");
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tv_kemu'");
    target.tv_kemu = finder.castView(view, R.id.tv_kemu, "field 'tv_kemu'");
    view = finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tv_zhangjie'");
    target.tv_zhangjie = finder.castView(view, R.id.tv_zhangjie, "field 'tv_zhangjie'");
  }

  @Override public void unbind(T target) {
    target.iv_delete = null;
    target.tv_xueduan_nianji = null;
    target.tv_kemu = null;
    target.tv_zhangjie = null;
  }
}
