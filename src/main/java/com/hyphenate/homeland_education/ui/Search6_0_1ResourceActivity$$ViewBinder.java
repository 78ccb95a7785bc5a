/*
 * Connects the search screen's layout to the activity. bind looks up each view by id in source,
 * stores it in the target's matching field, and attaches click listeners that call the target's
 * handler methods. unbind clears the stored fields again. Every lookup goes through
 * findRequiredView, so a layout lacking any of these ids fails during bind, with the quoted
 * description, instead of leaving a null field. bind can only succeed once the layout holding
 * these ids exists in source.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import com.hyphenate.homeland_education.R;

public class Search6_0_1ResourceActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.Search6_0_1ResourceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the one local view variable: find the view, cast it into the field, then
   * attach a listener if the view is clickable. ll_xueduan_kemu and ll_filter are both stored and
   * clickable, so one lookup serves both.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_xueduan_kemu, "field 'll_xueduan_kemu' and method 'll_xueduan_kemu'");
    target.ll_xueduan_kemu = finder.castView(view, R.id.ll_xueduan_kemu, "field 'll_xueduan_kemu'");
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap does not open the popup twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.ll_xueduan_kemu();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_xueduan_kemu, "field 'tv_xueduan_kemu'");
    target.tv_xueduan_kemu = finder.castView(view, R.id.tv_xueduan_kemu, "field 'tv_xueduan_kemu'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.ll_filter();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_filter, "field 'tv_filter'");
    target.tv_filter = finder.castView(view, R.id.tv_filter, "field 'tv_filter'");
    view = finder.findRequiredView(source, R.id.rb_subject, "field 'rb_subject'");
    target.rb_subject = finder.castView(view, R.id.rb_subject, "field 'rb_subject'");
    view = finder.findRequiredView(source, R.id.ll_top_menu_bar, "field 'll_top_menu_bar'");
    target.ll_top_menu_bar = finder.castView(view, R.id.ll_top_menu_bar, "field 'll_top_menu_bar'");
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tv_kemu'");
    target.tv_kemu = finder.castView(view, R.id.tv_kemu, "field 'tv_kemu'");
    view = finder.findRequiredView(source, R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'");
    target.tv_jiaocaibanben = finder.castView(view, R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'");
    view = finder.findRequiredView(source, R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'");
    target.tv_jiaocaimingcheng = finder.castView(view, R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'");
    view = finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tv_zhangjie'");
    target.tv_zhangjie = finder.castView(view, R.id.tv_zhangjie, "field 'tv_zhangjie'");
    view = finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'");
    target.rv_data = finder.castView(view, R.id.rv_data, "field 'rv_data'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    // bt_search and the four filter rows after it are looked up only to receive listeners. No
    // field holds them, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bt_search, "method 'bt_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.bt_search();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_kemu, "method 'll_kemu'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.ll_kemu();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_jiaocaibanben, "method 'll_jiaocaibanben'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.ll_jiaocaibanben();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_jiaocai_mingcheng, "method 'll_jiaocai_mingcheng'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.ll_jiaocai_mingcheng();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_zhangjie, "method 'll_zhangjie'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.ll_zhangjie();
        }
      });
  }

  /**
   * Only the stored view fields are nulled here; listeners set in bind stay on their views. The
   * activity's callbacks that test rv_data for null depend on this clearing.
   */
  @Override public void unbind(T target) {
    target.et_search = null;
    target.ll_xueduan_kemu = null;
    target.tv_xueduan_kemu = null;
    target.ll_filter = null;
    target.tv_filter = null;
    target.rb_subject = null;
    target.ll_top_menu_bar = null;
    target.tv_kemu = null;
    target.tv_jiaocaibanben = null;
    target.tv_jiaocaimingcheng = null;
    target.tv_zhangjie = null;
    target.rv_data = null;
    target.ll_empty_view = null;
  }
}
