/*
 * Connects TuiKuanFaQiActivity's views and clicks. bind fills five view fields from required ids
 * and hooks two click listeners that call the activity's ll_tuikuan_reason and tv_commit methods;
 * unbind clears the five fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TuiKuanFaQiActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.TuiKuanFaQiActivity> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
    target.tv_jine = finder.castView((View) finder.findRequiredView(source, R.id.tv_jine, "field 'tv_jine'"), R.id.tv_jine, "field 'tv_jine'");
    View view;
    // The reason row is both stored as a field and given a click handler, so one lookup serves
    // both.
    view = (View) finder.findRequiredView(source, R.id.ll_tuikuan_reason, "field 'll_tuikuan_reason' and method 'll_tuikuan_reason'");
    target.ll_tuikuan_reason = finder.castView(view, R.id.ll_tuikuan_reason, "field 'll_tuikuan_reason'");
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not call
    // the method twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.ll_tuikuan_reason();
        }
      });
    target.tv_tuikuan_reason = finder.castView((View) finder.findRequiredView(source, R.id.tv_tuikuan_reason, "field 'tv_tuikuan_reason'"), R.id.tv_tuikuan_reason, "field 'tv_tuikuan_reason'");
    target.et_remark = finder.castView((View) finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'"), R.id.et_remark, "field 'et_remark'");
    // The commit button only gets a listener and is kept in no field, which is why unbind has
    // nothing of it to clear.
    view = (View) finder.findRequiredView(source, R.id.tv_commit, "method 'tv_commit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.tv_commit();
        }
      });
  }

  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_jine = null;
    target.ll_tuikuan_reason = null;
    target.tv_tuikuan_reason = null;
    target.et_remark = null;
  }
}
