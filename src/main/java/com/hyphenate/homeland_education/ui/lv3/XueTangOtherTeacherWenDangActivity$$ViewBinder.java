/*
 * Links the activity's tabLayout_2 field to the view with id tl_2 in bind, failing through the
 * finder if that view is absent, and sets the field back to null in unbind.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.homeland_education.R;

public class XueTangOtherTeacherWenDangActivity$$ViewBinder<T extends XueTangOtherTeacherWenDangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tabLayout_2'");
    target.tabLayout_2 = (CommonTabLayout) finder.castView(view, R.id.tl_2, "field 'tabLayout_2'");
  }

  @Override
  public void unbind(T target) {
    target.tabLayout_2 = null;
  }
}
