/*
 * Connects ZhiBoResourceFragment to its layout. Eight views are assigned to fields, and five
 * clickable views get handlers that call the fragment method of the same name. The handlers are
 * ButterKnife's DebouncingOnClickListener, which drops a click that arrives while an earlier click
 * is still being handled. iv_close is bound only as a click target and has no field. So unbind
 * clears the eight fields and leaves every handler attached to its view.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZhiBoResourceFragment$$ViewBinder<T extends ZhiBoResourceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_publish, "field 'll_publish'");
    target.ll_publish = finder.castView(view, R.id.ll_publish, "field 'll_publish'");
    // The description names both the field and the method, so the failure message for a missing
    // view covers both uses.
    view = finder.findRequiredView(source, R.id.ll_publish_weike, "field 'll_publish_weike' and method 'll_publish_weike'");
    target.ll_publish_weike = finder.castView(view, R.id.ll_publish_weike, "field 'll_publish_weike'");
    // target is final so the anonymous handler can capture it. Each click calls the fragment's
    // method directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_publish_weike();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_publish_doc, "field 'll_publish_doc' and method 'll_publish_doc'");
    target.ll_publish_doc = finder.castView(view, R.id.ll_publish_doc, "field 'll_publish_doc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_publish_doc();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_publish_homework, "field 'll_publish_homework' and method 'll_publish_homework'");
    target.ll_publish_homework = finder.castView(view, R.id.ll_publish_homework, "field 'll_publish_homework'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_publish_homework();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_iv_container, "field 'll_iv_container'");
    target.ll_iv_container = finder.castView(view, R.id.ll_iv_container, "field 'll_iv_container'");
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.bt_enter_kecheng, "field 'bt_enter_kecheng' and method 'bt_enter_kecheng'");
    target.bt_enter_kecheng = finder.castView(view, R.id.bt_enter_kecheng, "field 'bt_enter_kecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bt_enter_kecheng();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    // This is a method-only binding. The view gets a click handler, but nothing is stored on the
    // fragment.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.iv_close();
      }
    });
  }

  /**
   * Only fields are cleared here. The click handlers attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ll_publish = null;
    target.ll_publish_weike = null;
    target.ll_publish_doc = null;
    target.ll_publish_homework = null;
    target.ll_iv_container = null;
    target.recycler = null;
    target.bt_enter_kecheng = null;
    target.ll_empty_view = null;
  }
}
