/*
 * Connects the views of a DocumentAddActivity to its fields and click methods, and later drops
 * those field references. bind looks up each view by id in source through the Finder, casts it
 * into the matching field of target, and for clickable ids attaches a listener that calls the
 * activity method of the same name. unbind nulls the same thirteen fields that bind assigns. bind
 * must run before the activity reads any of these fields; after unbind they are null again.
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
 * Declared in the activity's package because it writes package-private fields and calls
 * package-private methods of T directly.
 */
public class DocumentAddActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.DocumentAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given to findRequiredView names the field or method that needs the
   * view; ButterKnife puts it in the exception it throws when the id is missing from the layout,
   * so a missing view fails here rather than later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup that also needs a listener; each block overwrites it
    // before use.
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_fujian, "field 'iv_add_fujian' and method 'iv_add_fujian'");
    target.iv_add_fujian = finder.castView(view, R.id.iv_add_fujian, "field 'iv_add_fujian'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a fast double tap calls iv_add_fujian once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_add_fujian();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_fujian, "field 'iv_delete_fujian' and method 'iv_delete_fujian'");
    target.iv_delete_fujian = finder.castView(view, R.id.iv_delete_fujian, "field 'iv_delete_fujian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_delete_fujian();
      }
    });
    // Views with no click method are looked up and cast in a single expression without touching
    // the shared local.
    target.rv_xueduankemu = finder.castView(finder.<View>findRequiredView(source, R.id.rv_xueduankemu, "field 'rv_xueduankemu'"), R.id.rv_xueduankemu, "field 'rv_xueduankemu'");
    // et_price gets both a field and a click handler; the activity adds a focus listener of its
    // own, so a tap can reach et_price() and onFocusChange together.
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price' and method 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.et_price();
      }
    });
    target.et_title = finder.castView(finder.<View>findRequiredView(source, R.id.et_title, "field 'et_title'"), R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.ll_choose_push, "field 'll_choose_push' and method 'll_choose_push'");
    target.ll_choose_push = finder.castView(view, R.id.ll_choose_push, "field 'll_choose_push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_choose_push();
      }
    });
    target.expandable_push = finder.castView(finder.<View>findRequiredView(source, R.id.expandable_push, "field 'expandable_push'"), R.id.expandable_push, "field 'expandable_push'");
    target.tv_choose_tips = finder.castView(finder.<View>findRequiredView(source, R.id.tv_choose_tips, "field 'tv_choose_tips'"), R.id.tv_choose_tips, "field 'tv_choose_tips'");
    target.spinner = finder.castView(finder.<View>findRequiredView(source, R.id.spinner, "field 'spinner'"), R.id.spinner, "field 'spinner'");
    target.tv_tip_editor = finder.castView(finder.<View>findRequiredView(source, R.id.tv_tip_editor, "field 'tv_tip_editor'"), R.id.tv_tip_editor, "field 'tv_tip_editor'");
    target.rv_tags = finder.castView(finder.<View>findRequiredView(source, R.id.rv_tags, "field 'rv_tags'"), R.id.rv_tags, "field 'rv_tags'");
    target.lv_zhishidian_zhangjie = finder.castView(finder.<View>findRequiredView(source, R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'"), R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'");
    target.lv_jiaocai_zhangjie = finder.castView(finder.<View>findRequiredView(source, R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'"), R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'");
    // The last four ids only get click handlers and no fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.bt_publish, "method 'bt_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_publish();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_editor_weike_des, "method 'll_editor_weike_des'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_editor_weike_des();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhishidian_zhangjie, "method 'll_zhishidian_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_zhishidian_zhangjie();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaocai_zhangjie, "method 'll_jiaocai_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_jiaocai_zhangjie();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.iv_add_fujian = null;
    target.iv_delete_fujian = null;
    target.rv_xueduankemu = null;
    target.et_price = null;
    target.et_title = null;
    target.ll_choose_push = null;
    target.expandable_push = null;
    target.tv_choose_tips = null;
    target.spinner = null;
    target.tv_tip_editor = null;
    target.rv_tags = null;
    target.lv_zhishidian_zhangjie = null;
    target.lv_jiaocai_zhangjie = null;
  }
}
