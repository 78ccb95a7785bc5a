/*
 * Binds the fragment's views by resource id and attaches click handlers, then clears the bindings
 * again. bind finds each required view, casts it into the matching fragment field, and attaches
 * debounced click listeners that call the fragment's ll_grade_pop and ll_search methods. unbind
 * nulls the same five fields that bind assigns.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SpecialResourceBaseFragment$$ViewBinder<T extends SpecialResourceBaseFragment> implements ButterKnife.ViewBinder<T> {

  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The grade row is both stored as a field and given a click handler, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.ll_grade_pop, "field 'll_grade_pop' and method 'll_grade_pop'");
    target.ll_grade_pop = finder.castView(view, R.id.ll_grade_pop, "field 'll_grade_pop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.ll_grade_pop();
      }
    });
    target.tv_grade_text = finder.castView(finder.findRequiredView(source, R.id.tv_grade_text, "field 'tv_grade_text'"), R.id.tv_grade_text, "field 'tv_grade_text'");
    target.rv_subject = finder.castView(finder.findRequiredView(source, R.id.rv_subject, "field 'rv_subject'"), R.id.rv_subject, "field 'rv_subject'");
    target.refresh_layout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refresh_layout'"), R.id.refresh_layout, "field 'refresh_layout'");
    target.recycler_view = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'"), R.id.recycler_view, "field 'recycler_view'");
    // The search row is only looked up for its click handler and is not stored on the target, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.ll_search();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay attached to the views.
   */
  public void unbind(T target) {
    target.ll_grade_pop = null;
    target.tv_grade_text = null;
    target.rv_subject = null;
    target.refresh_layout = null;
    target.recycler_view = null;
  }
}
