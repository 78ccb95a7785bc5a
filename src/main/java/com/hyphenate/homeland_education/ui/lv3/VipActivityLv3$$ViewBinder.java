/*
 * Binds VipActivityLv3's four views to its fields and adds debouncing click listeners on the
 * redeem-code text and the open-membership button, which call the activity's methods of the same
 * names; unbind nulls all four fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class VipActivityLv3$$ViewBinder<T extends VipActivityLv3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description lists both the field and the method, so the error raised for a missing view
    // names both uses.
    view = finder.findRequiredView(source, R.id.tv_duihuanma, "field 'tv_duihuanma' and method 'tv_duihuanma'");
    target.tv_duihuanma = finder.castView(view, R.id.tv_duihuanma, "field 'tv_duihuanma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tv_duihuanma();
      }
    });
    // The RecyclerView is only stored here; the activity's initData gives it a layout manager and
    // adapter.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_daoqishijian, "field 'tv_daoqishijian'");
    target.tv_daoqishijian = finder.castView(view, R.id.tv_daoqishijian, "field 'tv_daoqishijian'");
    view = finder.findRequiredView(source, R.id.bt_open_vip, "field 'bt_open_vip' and method 'bt_open_vip'");
    target.bt_open_vip = finder.castView(view, R.id.bt_open_vip, "field 'bt_open_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_open_vip();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_duihuanma = null;
    target.recyclerview = null;
    target.tv_daoqishijian = null;
    target.bt_open_vip = null;
  }
}
