/*
 * Binds the two views of the withdrawal-record fragment by ID and releases them again. bind looks
 * up each required ID in source and casts it to the field's type. unbind nulls the same fields,
 * and the fragment's callbacks test for that null after its view is destroyed.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWalletFragmentT04$$ViewBinder<T extends MyWalletFragmentT04> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_no_info, "field 'll_no_info'");
    target.ll_no_info = finder.castView(view, R.id.ll_no_info, "field 'll_no_info'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
    target.ll_no_info = null;
  }
}
