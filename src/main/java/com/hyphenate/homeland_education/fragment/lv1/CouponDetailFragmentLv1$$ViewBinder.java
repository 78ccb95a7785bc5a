/*
 * Fills the target fragment's tv_content field from the R.id.tv_content view during bind, failing
 * through findRequiredView if that view is absent, and clears the field to null on unbind.
 */
package com.hyphenate.homeland_education.fragment.lv1;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class CouponDetailFragmentLv1$$ViewBinder<T extends CouponDetailFragmentLv1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_content = null;
  }
}
