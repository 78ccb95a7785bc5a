/*
 * Wires the document detail screen's views to the activity: bind looks up each required view by
 * resource id in source, casts it into the matching field of target, and for four views attaches a
 * click listener that forwards to the activity method of the same name. unbind clears the fields
 * afterwards so the activity no longer holds the views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * Generic over the activity type so bind and unbind can assign its package-private fields
 * directly.
 */
public class DocumentDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.DocumentDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding with the quoted description when the layout lacks the id, so
    // every view listed here must exist in the inflated layout; castView then casts it to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tv_01, "field 'tv_01'");
    target.tv_01 = finder.castView(view, R.id.tv_01, "field 'tv_01'");
    view = finder.findRequiredView(source, R.id.tv_02, "field 'tv_02'");
    target.tv_02 = finder.castView(view, R.id.tv_02, "field 'tv_02'");
    view = finder.findRequiredView(source, R.id.tv_03, "field 'tv_03'");
    target.tv_03 = finder.castView(view, R.id.tv_03, "field 'tv_03'");
    view = finder.findRequiredView(source, R.id.tv_work_year, "field 'tv_work_year'");
    target.tv_work_year = finder.castView(view, R.id.tv_work_year, "field 'tv_work_year'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // DebouncingOnClickListener ignores further clicks, on this or other debounced views, until a
    // task posted to the main thread re-enables them, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rv_comment'");
    target.rv_comment = finder.castView(view, R.id.rv_comment, "field 'rv_comment'");
    view = finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'");
    target.iv_type = finder.castView(view, R.id.iv_type, "field 'iv_type'");
    view = finder.findRequiredView(source, R.id.tv_filename, "field 'tv_filename'");
    target.tv_filename = finder.castView(view, R.id.tv_filename, "field 'tv_filename'");
    view = finder.findRequiredView(source, R.id.bt_download, "field 'bt_download' and method 'bt_download'");
    target.bt_download = finder.castView(view, R.id.bt_download, "field 'bt_download'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_download();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fujian_container, "field 'll_fujian_container'");
    target.ll_fujian_container = finder.castView(view, R.id.ll_fujian_container, "field 'll_fujian_container'");
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'iv_comment'");
    target.iv_comment = finder.castView(view, R.id.iv_comment, "field 'iv_comment'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.ll_more_recommend, "field 'll_more_recommend' and method 'll_more_recommend'");
    target.ll_more_recommend = finder.castView(view, R.id.ll_more_recommend, "field 'll_more_recommend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_more_recommend();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'");
    target.rv_recommend = finder.castView(view, R.id.rv_recommend, "field 'rv_recommend'");
    view = finder.findRequiredView(source, R.id.ll_recomment_empty_view, "field 'll_recomment_empty_view'");
    target.ll_recomment_empty_view = finder.castView(view, R.id.ll_recomment_empty_view, "field 'll_recomment_empty_view'");
    // This view has only a click method and no field, so nothing is stored on target and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_more_comment, "method 'll_more_comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_more_comment();
      }
    });
  }

  /**
   * Only nulls the fields; the click listeners set in bind stay on the views. The activity's
   * getTeacherInfo callback checks tv_01 for null, relying on this reset.
   */
  @Override
  public void unbind(T target) {
    target.tv_01 = null;
    target.tv_02 = null;
    target.tv_03 = null;
    target.tv_work_year = null;
    target.iv_right = null;
    target.rv_comment = null;
    target.iv_type = null;
    target.tv_filename = null;
    target.bt_download = null;
    target.ll_fujian_container = null;
    target.iv_comment = null;
    target.iv_share = null;
    target.ll_more_recommend = null;
    target.rv_recommend = null;
    target.ll_recomment_empty_view = null;
  }
}
