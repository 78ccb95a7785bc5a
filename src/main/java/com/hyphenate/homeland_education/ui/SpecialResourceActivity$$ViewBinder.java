/*
 * Binds the topic resource screen's tab bar, pager and right-hand image view by id, casting each
 * to its field type; a view missing from the layout fails the bind. The image view also gets a
 * debouncing click listener that calls the activity's iv_right method.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.NoScrollViewPager;

// Generated code from Butter Knife. Do not modify!
public class SpecialResourceActivity$$ViewBinder<T extends SpecialResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_right();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears all three view references so the activity no longer holds them after unbind.
    target.tabLayout_2 = null;
    target.vp = null;
    target.iv_right = null;
  }
}
