/*
 * Wires the course fragment to its layout. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target, then makes the more-courses view call tv_more_kecheng
 * through a debouncing click listener. unbind clears the six view fields that bind set.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZiYuan5_0_5KeChengCommonFragment$$ViewBinder<T extends ZiYuan5_0_5KeChengCommonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.ll_zuixin_container, "field 'll_zuixin_container'");
    target.ll_zuixin_container = (LinearLayout) finder.castView(view, R.id.ll_zuixin_container, "field 'll_zuixin_container'");
    view = (View) finder.findRequiredView(source, R.id.rv_zuixin_kecheng, "field 'rv_zuixin_kecheng'");
    target.rv_zuixin_kecheng = (RecyclerView) finder.castView(view, R.id.rv_zuixin_kecheng, "field 'rv_zuixin_kecheng'");
    // The layout id vp fills the field vp_school. The message string names the field, so a missing
    // or wrongly typed view is reported by that field name.
    view = (View) finder.findRequiredView(source, R.id.vp, "field 'vp_school'");
    target.vp_school = (BGABanner) finder.castView(view, R.id.vp, "field 'vp_school'");
    view = (View) finder.findRequiredView(source, R.id.vp_zuixin, "field 'vp_zuixin'");
    target.vp_zuixin = (BGABanner) finder.castView(view, R.id.vp_zuixin, "field 'vp_zuixin'");
    view = (View) finder.findRequiredView(source, R.id.tv_more_kecheng, "method 'tv_more_kecheng'");
    // Clicks go to tv_more_kecheng. DebouncingOnClickListener drops repeated clicks that come in
    // quick succession, so a fast double tap starts the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_more_kecheng();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Each field filled in bind goes back to null here. Code that runs later, such as a network
    // callback, has to check a field for null before using it.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ll_zuixin_container = null;
    target.rv_zuixin_kecheng = null;
    target.vp_school = null;
    target.vp_zuixin = null;
  }
}
