/*
 * Fills the nine view fields of a TianJiaZhiBoAdapter.GroupViewHolder from an inflated row, and
 * clears them again. ButterKnife.bind in the holder's constructor leads here. bind looks up each
 * id with findRequiredView and casts it to the field's declared type: eight TextViews and one
 * Button. unbind sets all nine fields to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TianJiaZhiBoAdapter$GroupViewHolder$$ViewBinder<T extends TianJiaZhiBoAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id in the row layout makes findRequiredView throw, and a view of the wrong class
   * makes castView fail. The layout and these fields must therefore change together.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_sort_class, "field 'tv_sort_class'");
    target.tv_sort_class = (TextView) finder.castView(view, R.id.tv_sort_class, "field 'tv_sort_class'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = (View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tv_subject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
    view = (View) finder.findRequiredView(source, R.id.tv_kecheng_name, "field 'tv_kecheng_name'");
    target.tv_kecheng_name = (TextView) finder.castView(view, R.id.tv_kecheng_name, "field 'tv_kecheng_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_main_teacher, "field 'tv_main_teacher'");
    target.tv_main_teacher = (TextView) finder.castView(view, R.id.tv_main_teacher, "field 'tv_main_teacher'");
    view = (View) finder.findRequiredView(source, R.id.tv_classroom_name, "field 'tv_classroom_name'");
    target.tv_classroom_name = (TextView) finder.castView(view, R.id.tv_classroom_name, "field 'tv_classroom_name'");
    view = (View) finder.findRequiredView(source, R.id.tv_zhujiao1, "field 'tv_zhujiao1'");
    target.tv_zhujiao1 = (TextView) finder.castView(view, R.id.tv_zhujiao1, "field 'tv_zhujiao1'");
    view = (View) finder.findRequiredView(source, R.id.tv_zhujiao2, "field 'tv_zhujiao2'");
    target.tv_zhujiao2 = (TextView) finder.castView(view, R.id.tv_zhujiao2, "field 'tv_zhujiao2'");
    view = (View) finder.findRequiredView(source, R.id.bt_edit, "field 'bt_edit'");
    target.bt_edit = (Button) finder.castView(view, R.id.bt_edit, "field 'bt_edit'");
  }

  /**
   * After this, any use of these fields sees null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.tv_sort_class = null;
    target.tv_time = null;
    target.tv_subject = null;
    target.tv_kecheng_name = null;
    target.tv_main_teacher = null;
    target.tv_classroom_name = null;
    target.tv_zhujiao1 = null;
    target.tv_zhujiao2 = null;
    target.bt_edit = null;
  }
}
