/*
 * Connects VideoDetailActivity's annotated view fields and click methods to the views of its
 * inflated layout. bind looks up each required id in source, casts the view to the field's type
 * and stores it on target. For two layouts it also attaches click listeners that call the matching
 * target method. unbind nulls the same fields afterwards.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * Type-bound to VideoDetailActivity so bind can write the activity's package-private fields
 * directly.
 */
public class VideoDetailActivity$$ViewBinder<T extends VideoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    // The same view is both stored in a field and given a click listener, so the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.ll_more_recommend, "field 'll_more_recommend' and method 'll_more_recommend'");
    target.ll_more_recommend = finder.castView(view, R.id.ll_more_recommend, "field 'll_more_recommend'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_more_recommend();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'");
    target.rv_recommend = finder.castView(view, R.id.rv_recommend, "field 'rv_recommend'");
    view = finder.findRequiredView(source, R.id.ll_recomment_empty_view, "field 'll_recomment_empty_view'");
    target.ll_recomment_empty_view = finder.castView(view, R.id.ll_recomment_empty_view, "field 'll_recomment_empty_view'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment'");
    target.iv_comment = finder.castView(view, R.id.iv_comment, "field 'iv_comment'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.tv_03, "field 'tv_03'");
    view = finder.findRequiredView(source, R.id.tv_work_year, "field 'tv_work_year'");
    target.tv_work_year = finder.castView(view, R.id.tv_work_year, "field 'tv_work_year'");
    // Bound only for its click method, with no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ll_more_comment, "method 'll_more_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_more_comment();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is cleared here. The click listeners stay attached to the views.
    target.rv_comment = null;
    target.ll_more_recommend = null;
    target.rv_recommend = null;
    target.ll_recomment_empty_view = null;
    target.iv_comment = null;
    target.iv_share = null;
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_work_year = null;
  }
}
