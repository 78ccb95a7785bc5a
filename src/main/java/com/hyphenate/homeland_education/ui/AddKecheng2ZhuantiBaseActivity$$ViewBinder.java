/*
 * Wires the views of AddKecheng2ZhuantiBaseActivity to its fields and click methods. bind looks up
 * each required view in the source by id, casts it into the matching target field, and attaches
 * debounced click listeners that call ll_grade_pop and ll_search on the target. unbind nulls the
 * four view fields, but the listeners stay attached to the views.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddKecheng2ZhuantiBaseActivity$$ViewBinder<T extends AddKecheng2ZhuantiBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grade container is both a field and a click target, so the found view is kept in view,
    // cast into the field, and then given its listener.
    view = (View) finder.findRequiredView(source, R.id.ll_grade_pop, "field 'll_grade_pop' and method 'll_grade_pop'");
    target.ll_grade_pop = (LinearLayout) finder.castView(view, R.id.ll_grade_pop, "field 'll_grade_pop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_grade_pop();
      }
    });
    target.tv_grade_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_grade_text, "field 'tv_grade_text'"), R.id.tv_grade_text, "field 'tv_grade_text'");
    target.rv_subject = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_subject, "field 'rv_subject'"), R.id.rv_subject, "field 'rv_subject'");
    target.recyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    // ll_search has no field on the target, so only its click is bound and unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ll_grade_pop = null;
    target.tv_grade_text = null;
    target.rv_subject = null;
    target.recyclerView = null;
  }
}
