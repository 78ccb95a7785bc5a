/*
 * Connects the five detail views of TongZhiDetailActivity to its fields: bind looks up each view
 * by layout id in the given source, casts it to the field's type and stores it, and unbind sets
 * the same five fields back to null.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TongZhiDetailActivity$$ViewBinder<T extends TongZhiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when the id is absent, so every
    // one of these ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_create_user_image, "field 'ivCreateUserImage'");
    target.ivCreateUserImage = finder.castView(view, R.id.iv_create_user_image, "field 'ivCreateUserImage'");
    view = finder.findRequiredView(source, R.id.tv_create_name, "field 'tvCreateName'");
    target.tvCreateName = finder.castView(view, R.id.tv_create_name, "field 'tvCreateName'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivCreateUserImage = null;
    target.tvCreateName = null;
    target.tvCreateTime = null;
    target.tvContent = null;
  }
}
