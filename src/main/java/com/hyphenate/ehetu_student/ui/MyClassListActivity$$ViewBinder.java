/*
 * Binds the class-list activity's single list view by resource id and clears it on unbind;
 * findRequiredView fails if the layout lacks R.id.listview.
 */
package com.hyphenate.ehetu_student.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.XListView;

public class MyClassListActivity$$ViewBinder<T extends com.hyphenate.ehetu_student.ui.MyClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.listview = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.listview = null;
  }
}
