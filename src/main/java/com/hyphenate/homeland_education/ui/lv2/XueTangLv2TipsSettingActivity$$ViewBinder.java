/*
 * Looks up the bt_go_renzheng view in the activity's layout and sends its clicks to the activity's
 * bt_go_renzheng method through a debouncing listener, which drops taps that arrive before the
 * previous click has been handled. The lookup throws if the layout lacks that id.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class XueTangLv2TipsSettingActivity$$ViewBinder<T extends XueTangLv2TipsSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_go_renzheng, "method 'bt_go_renzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_go_renzheng();
      }
    });
  }

  /**
   * No view fields are stored on the target, so there is nothing to clear here.
   */
  @Override public void unbind(T target) {
  }
}
