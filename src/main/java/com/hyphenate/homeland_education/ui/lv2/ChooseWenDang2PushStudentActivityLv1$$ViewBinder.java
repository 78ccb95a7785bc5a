/*
 * Finds the push screen's tab bar, pager, push button and add-document row in the inflated layout,
 * casts each to its widget type and stores it on the activity. It also routes taps on the button
 * and on the row to the activity's two click methods. unbind clears the same four fields.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.hyphenate.homeland_education.R;

public class ChooseWenDang2PushStudentActivityLv1$$ViewBinder<T extends ChooseWenDang2PushStudentActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    target.mTabLayout_3 = (SegmentTabLayout) finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = (ViewPager) finder.castView(view, R.id.viewpager, "field 'vp_3'");
    // One view serves both the field and the click method, so a single lookup feeds the cast and
    // the listener below.
    view = finder.findRequiredView(source, R.id.bt_push, "field 'bt_push' and method 'onViewClicked'");
    target.bt_push = (Button) finder.castView(view, R.id.bt_push, "field 'bt_push'");
    // ButterKnife's debouncing listener ignores further taps that arrive before the first one has
    // been handled, so a quick double tap on push runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners stay attached to the views
    // themselves.
    target.mTabLayout_3 = null;
    target.vp_3 = null;
    target.bt_push = null;
    target.ll_right = null;
  }
}
