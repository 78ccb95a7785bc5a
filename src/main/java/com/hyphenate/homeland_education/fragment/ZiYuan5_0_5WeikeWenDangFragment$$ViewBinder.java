/*
 * Connects a ZiYuan5_0_5WeikeWenDangFragment to its inflated layout. bind looks up seven views by
 * id and stores them in the fragment's fields, then wires a click handler onto the "more" text
 * view. unbind clears those same seven fields so that later code can tell the views are gone.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZiYuan5_0_5WeikeWenDangFragment$$ViewBinder<T extends ZiYuan5_0_5WeikeWenDangFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView raises an error instead of returning null when the id is absent; the quoted
    // text names the field in that error message.
    target.rv_school = finder.castView((View) finder.findRequiredView(source, R.id.rv_school, "field 'rv_school'"), R.id.rv_school, "field 'rv_school'");
    target.rv_zuixin_weike = finder.castView((View) finder.findRequiredView(source, R.id.rv_zuixin_weike, "field 'rv_zuixin_weike'"), R.id.rv_zuixin_weike, "field 'rv_zuixin_weike'");
    target.ll_zuixin_container = finder.castView((View) finder.findRequiredView(source, R.id.ll_zuixin_container, "field 'll_zuixin_container'"), R.id.ll_zuixin_container, "field 'll_zuixin_container'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // The field is vp_school, but the layout id it is bound to is R.id.vp.
    target.vp_school = finder.castView((View) finder.findRequiredView(source, R.id.vp, "field 'vp_school'"), R.id.vp, "field 'vp_school'");
    target.vp_zuixin = finder.castView((View) finder.findRequiredView(source, R.id.vp_zuixin, "field 'vp_zuixin'"), R.id.vp_zuixin, "field 'vp_zuixin'");
    target.tv_zuoye_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_zuoye_name, "field 'tv_zuoye_name'"), R.id.tv_zuoye_name, "field 'tv_zuoye_name'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_more_weike, "method 'tv_more_weike'");
    // ButterKnife's debouncing listener drops clicks that arrive while an earlier click is still
    // being handled, then forwards to target.tv_more_weike().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tv_more_weike();
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listener stays on its view. The fragment's network
   * callbacks check refreshLayout for null, which relies on this reset.
   */
  @Override public void unbind(T target) {
    target.rv_school = null;
    target.rv_zuixin_weike = null;
    target.ll_zuixin_container = null;
    target.refreshLayout = null;
    target.vp_school = null;
    target.vp_zuixin = null;
    target.tv_zuoye_name = null;
  }
}
