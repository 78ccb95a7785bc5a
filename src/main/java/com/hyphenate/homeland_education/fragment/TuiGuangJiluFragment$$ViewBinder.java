/*
 * Binds the TuiGuangJiluFragment list and banner image to its fields, and sends banner clicks to
 * its iv_tuiguang_banner method, which starts TianXieTuiGuangActivity. unbind sets both fields
 * back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TuiGuangJiluFragment$$ViewBinder<T extends TuiGuangJiluFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.recyclerview = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    View view;
    // A single lookup serves both the field and the click listener.
    view = (View) finder.findRequiredView(source, R.id.iv_tuiguang_banner, "field 'iv_tuiguang_banner' and method 'iv_tuiguang_banner'");
    target.iv_tuiguang_banner = (ImageView) finder.castView(view, R.id.iv_tuiguang_banner, "field 'iv_tuiguang_banner'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View clickedView
      ) {
        target.iv_tuiguang_banner();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.iv_tuiguang_banner = null;
  }
}
