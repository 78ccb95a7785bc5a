/*
 * Connects the views of a DocumentEditActivity layout to its fields and click handlers. bind looks
 * up each required view by id in source through finder, casts it to the field's type and stores it
 * on target. For views that have a handler, it also installs a DebouncingOnClickListener that
 * calls the matching method on target. unbind clears the fourteen view fields that bind sets and
 * leaves the listeners on the views. The layout must already contain every id, because
 * findRequiredView fails on a missing one, and its description string names the field or method in
 * that error.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyListView;

/**
 * The type parameter is bounded by DocumentEditActivity, so one binder serves that activity and
 * its subclasses, whose fields and handler methods it writes and calls directly.
 */
public class DocumentEditActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.DocumentEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup that also needs a click listener, so each listener is
    // attached to the view found just before it.
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_add_fujian, "field 'iv_add_fujian' and method 'iv_add_fujian'");
    target.iv_add_fujian = (ImageView) finder.castView(view, R.id.iv_add_fujian, "field 'iv_add_fujian'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls iv_add_fujian once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final in bind's signature so these anonymous listeners can capture
        // it.
        target.iv_add_fujian();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_delete_fujian, "field 'iv_delete_fujian' and method 'iv_delete_fujian'");
    target.iv_delete_fujian = (ImageView) finder.castView(view, R.id.iv_delete_fujian, "field 'iv_delete_fujian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_delete_fujian();
      }
    });
    // Views without a handler are found and cast in one expression and are only stored on target.
    target.rv_xueduankemu = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_xueduankemu, "field 'rv_xueduankemu'"), R.id.rv_xueduankemu, "field 'rv_xueduankemu'");
    view = (View) finder.findRequiredView(source, R.id.et_price, "field 'et_price' and method 'et_price'");
    target.et_price = (EditText) finder.castView(view, R.id.et_price, "field 'et_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Clicking the price field calls et_price, which runs alongside the focus listener that
        // the activity sets on the same view.
        target.et_price();
      }
    });
    target.et_title = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'et_title'"), R.id.et_title, "field 'et_title'");
    view = (View) finder.findRequiredView(source, R.id.ll_choose_push, "field 'll_choose_push' and method 'll_choose_push'");
    target.ll_choose_push = (LinearLayout) finder.castView(view, R.id.ll_choose_push, "field 'll_choose_push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_push();
      }
    });
    target.expandable_push = (MyExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expandable_push, "field 'expandable_push'"), R.id.expandable_push, "field 'expandable_push'");
    target.tv_choose_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_choose_tips, "field 'tv_choose_tips'"), R.id.tv_choose_tips, "field 'tv_choose_tips'");
    target.spinner = (Spinner) finder.castView((View) finder.findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
    view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right();
      }
    });
    target.tv_tip_editor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_tip_editor, "field 'tv_tip_editor'"), R.id.tv_tip_editor, "field 'tv_tip_editor'");
    target.rv_tags = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'"), R.id.rv_tags, "field 'rv_tags'");
    target.lv_zhishidian_zhangjie = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'"), R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'");
    target.lv_jiaocai_zhangjie = (MyListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'"), R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'");
    // The next four views only receive listeners; target has no fields for them, so unbind has
    // nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.bt_publish, "method 'bt_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_publish();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_editor_weike_des, "method 'll_editor_weike_des'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_editor_weike_des();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_zhishidian_zhangjie, "method 'll_zhishidian_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zhishidian_zhangjie();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_jiaocai_zhangjie, "method 'll_jiaocai_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_jiaocai_zhangjie();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_add_fujian = null;
    target.iv_delete_fujian = null;
    target.rv_xueduankemu = null;
    target.et_price = null;
    target.et_title = null;
    target.ll_choose_push = null;
    target.expandable_push = null;
    target.tv_choose_tips = null;
    target.spinner = null;
    target.iv_right = null;
    target.tv_tip_editor = null;
    target.rv_tags = null;
    target.lv_zhishidian_zhangjie = null;
    target.lv_jiaocai_zhangjie = null;
  }
}
