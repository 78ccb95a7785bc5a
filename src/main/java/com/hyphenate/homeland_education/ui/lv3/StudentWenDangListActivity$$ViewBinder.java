/*
 * Binds the segment tab layout and the view pager to their fields, and routes clicks on the
 * ll_right view to the activity's ll_right method. unbind clears the two fields but leaves the
 * click listener on the view.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.hyphenate.homeland_education.R;

public class StudentWenDangListActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.StudentWenDangListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    target.mTabLayout_3 = (SegmentTabLayout) finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = (ViewPager) finder.castView(view, R.id.viewpager, "field 'vp_3'");
    view = finder.findRequiredView(source, R.id.ll_right, "method 'll_right'");
    // The debouncing listener drops clicks that arrive before the main thread has handled the
    // current one, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ll_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout_3 = null;
    target.vp_3 = null;
  }
}
