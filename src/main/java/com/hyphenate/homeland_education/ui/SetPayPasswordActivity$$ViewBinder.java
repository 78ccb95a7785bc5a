/*
 * Binds the two views that SetPayPasswordActivity reads by id. bind finds each required view in
 * the source, casts it and stores it in the target's field. unbind sets both fields back to null
 * so the target drops its view references.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.numbercodeview.normal.NumberCodeView;

public class SetPayPasswordActivity$$ViewBinder<T extends SetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.numberCodeView, "field 'numberCodeView'");
    target.numberCodeView = finder.castView(view, R.id.numberCodeView, "field 'numberCodeView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
    target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
  }

  @Override
  public void unbind(T target) {
    target.numberCodeView = null;
    target.tv_tips = null;
  }
}
