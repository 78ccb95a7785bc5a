/*
 * Wires the teacher account screen's views from the inflated layout. It looks up four views by id
 * into the activity's fields and attaches debounced click listeners that forward taps on the
 * username, head image and iv_zhuxiao views to the activity's methods of the same names. bind must
 * run before the activity reads these fields, and unbind clears the references afterwards.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SlidingTabLayout;
import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAccountInfoTeacherActivity$$ViewBinder<T extends MyAccountInfoTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_subject, "field 'tabLayout_2'");
    target.tabLayout_2 = finder.castView(view, R.id.tl_subject, "field 'tabLayout_2'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    // This view is required both as a field and as a click target, so a layout without this id
    // makes the lookup fail at bind time.
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username' and method 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_username();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'iv_headimg' and method 'iv_headimg'");
    target.iv_headimg = finder.castView(view, R.id.iv_headimg, "field 'iv_headimg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_headimg();
      }
    });
    // Here only a click listener is attached and no field keeps the view, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_zhuxiao, "method 'iv_zhuxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_zhuxiao();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout_2 = null;
    target.vp = null;
    target.tv_username = null;
    target.iv_headimg = null;
  }
}
