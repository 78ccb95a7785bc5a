/*
 * Butter Knife binder for WenDangUnderXiaoJieKeLv3: bind looks up the tab layout, pager and push
 * button by id, failing if any is missing, and routes push-button clicks to btpush; unbind clears
 * the three fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.hyphenate.homeland_education.R;

public class WenDangUnderXiaoJieKeLv3$$ViewBinder<T extends WenDangUnderXiaoJieKeLv3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_5, "field 'mTabLayout_3'");
    target.mTabLayout_3 = finder.castView(view, R.id.tl_5, "field 'mTabLayout_3'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vp_3'");
    target.vp_3 = finder.castView(view, R.id.viewpager, "field 'vp_3'");
    view = finder.findRequiredView(source, R.id.bt_push, "field 'bt_push' and method 'btpush'");
    target.bt_push = finder.castView(view, R.id.bt_push, "field 'bt_push'");
    // The debouncing listener drops a second click arriving in the same main-thread cycle, so a
    // quick double tap fires btpush once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btpush();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTabLayout_3 = null;
    target.vp_3 = null;
    target.bt_push = null;
  }
}
