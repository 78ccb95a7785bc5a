/*
 * Binds the refund-record fragment's list, empty-state layout and radio group by ID, casting each
 * required view to its field type. unbind nulls all three fields. After that, the fragment's
 * success handler skips view updates because it checks lv_tuikuan first.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.XListView;

public class MyWalletFragmentT05$$ViewBinder<T extends MyWalletFragmentT05> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_tuikuan, "field 'lv_tuikuan'");
    target.lv_tuikuan = finder.castView(view, R.id.lv_tuikuan, "field 'lv_tuikuan'");
    view = finder.findRequiredView(source, R.id.ll_no_info, "field 'll_no_info'");
    target.ll_no_info = finder.castView(view, R.id.ll_no_info, "field 'll_no_info'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
  }

  @Override public void unbind(T target) {
    target.lv_tuikuan = null;
    target.ll_no_info = null;
    target.rg = null;
  }
}
