/*
 * Connects the fields and click handlers of a BaseMyResourceFragment to views found in its
 * inflated layout. bind looks up each view by resource id and assigns it to the matching target
 * field. For clickable views it also attaches a listener that calls the same-named method on the
 * target. unbind clears the same fields so the target stops holding views after they are gone.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Typed on T so one binder serves BaseMyResourceFragment and every subclass, which all inherit the
 * same fields and handler methods.
 */
public class BaseMyResourceFragment$$ViewBinder<T extends BaseMyResourceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is searched through the finder, so the same code works whether views come from an
   * Activity, a View or a Dialog. The quoted strings appear only in the error that ButterKnife
   * raises when a required view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_xueduan_kemu and ll_filter are needed both as a field and as a click target. Each is
    // looked up once and reused for both jobs, which is why view is kept in a local variable.
    view = finder.findRequiredView(source, R.id.ll_xueduan_kemu, "field 'll_xueduan_kemu' and method 'll_xueduan_kemu'");
    target.ll_xueduan_kemu = finder.castView(view, R.id.ll_xueduan_kemu, "field 'll_xueduan_kemu'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // handled. A quick double tap therefore opens a popup or toggles the filter only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_xueduan_kemu();
      }
    });
    // Views used only as fields are looked up and cast in one step, with no listener attached.
    target.tv_xueduan_kemu = finder.castView(finder.findRequiredView(source, R.id.tv_xueduan_kemu, "field 'tv_xueduan_kemu'"), R.id.tv_xueduan_kemu, "field 'tv_xueduan_kemu'");
    view = finder.findRequiredView(source, R.id.ll_filter, "field 'll_filter' and method 'll_filter'");
    target.ll_filter = finder.castView(view, R.id.ll_filter, "field 'll_filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_filter();
      }
    });
    target.iv_filter = finder.castView(finder.findRequiredView(source, R.id.iv_filter, "field 'iv_filter'"), R.id.iv_filter, "field 'iv_filter'");
    target.rb_subject = finder.castView(finder.findRequiredView(source, R.id.rb_subject, "field 'rb_subject'"), R.id.rb_subject, "field 'rb_subject'");
    target.ll_top_menu_bar = finder.castView(finder.findRequiredView(source, R.id.ll_top_menu_bar, "field 'll_top_menu_bar'"), R.id.ll_top_menu_bar, "field 'll_top_menu_bar'");
    target.tv_kemu = finder.castView(finder.findRequiredView(source, R.id.tv_kemu, "field 'tv_kemu'"), R.id.tv_kemu, "field 'tv_kemu'");
    target.tv_jiaocaibanben = finder.castView(finder.findRequiredView(source, R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'"), R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'");
    target.tv_jiaocaimingcheng = finder.castView(finder.findRequiredView(source, R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'"), R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'");
    target.tv_zhangjie = finder.castView(finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tv_zhangjie'"), R.id.tv_zhangjie, "field 'tv_zhangjie'");
    target.rv_data = finder.castView(finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'"), R.id.rv_data, "field 'rv_data'");
    target.ll_empty_view = finder.castView(finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
    // These five rows are bound only for their click handlers, so the target holds no reference to
    // them.
    view = finder.findRequiredView(source, R.id.ll_search, "method 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_search();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kemu, "method 'll_kemu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_kemu();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaocaibanben, "method 'll_jiaocaibanben'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_jiaocaibanben();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaocai_mingcheng, "method 'll_jiaocai_mingcheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_jiaocai_mingcheng();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhangjie, "method 'll_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_zhangjie();
      }
    });
  }

  /**
   * Nulls exactly the twelve fields that bind assigned. Listeners stay on the views themselves,
   * but the target no longer reaches the views.
   */
  @Override public void unbind(T target) {
    target.ll_xueduan_kemu = null;
    target.tv_xueduan_kemu = null;
    target.ll_filter = null;
    target.iv_filter = null;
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
