/*
 * Fills the radio button, reason text and container fields of a ComplaintAdapter.ViewHolder from a
 * root view, and nulls them in unbind. Each id goes through findRequiredView, which throws when
 * the layout lacks it, and then through castView to the field's type. The quoted field name only
 * appears in that error message.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ComplaintAdapter$ViewHolder$$ViewBinder<T extends ComplaintAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb, "field 'rb'");
    target.rb = (RadioButton) finder.castView(view, R.id.rb, "field 'rb'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = (TextView) finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
  }

  @Override public void unbind(T target) {
    target.rb = null;
    target.tv_reason = null;
    target.ll_container = null;
  }
}
