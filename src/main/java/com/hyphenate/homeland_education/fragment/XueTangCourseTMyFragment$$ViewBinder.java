/*
 * Fills the two view fields of XueTangCourseTMyFragment from its inflated layout and nulls them in
 * unbind. Its ids and fields match the other course fragment's binder, since both fragments
 * inflate the same layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XueTangCourseTMyFragment$$ViewBinder<T extends XueTangCourseTMyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when an id is missing from the layout, so both views must be present
    // for bind to succeed.
    target.mRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
    target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.ll_empty_view = null;
  }
}
