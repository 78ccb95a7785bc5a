/*
 * Binds the activity's list view. bind finds the required view with id recyclerview in the source,
 * casts it and stores it in the target's recyclerview field. unbind sets that field back to null.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZuoYeDianMingRecordActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.ZuoYeDianMingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  @Override public void unbind(T target) {
    target.recyclerview = null;
  }
}
