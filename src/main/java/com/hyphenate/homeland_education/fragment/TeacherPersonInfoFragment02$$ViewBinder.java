/*
 * Binds the inflated fragment's views. For each id, bind finds the required view in source, casts
 * it and stores it in the matching field of target. For the five row layouts it also adds a click
 * listener that forwards to target.onViewClicked. unbind nulls the same nine fields, so bind must
 * run before any of them is read. findRequiredView throws if the layout lacks one of these ids, so
 * every id here must exist in the layout being bound.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TeacherPersonInfoFragment02$$ViewBinder<T extends TeacherPersonInfoFragment02> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup. Each field's text label and its clickable row are
    // looked up separately.
    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // cast fails.
    view = finder.findRequiredView(source, R.id.tv_biyeyuanxiao, "field 'tvBiyeyuanxiao'");
    target.tvBiyeyuanxiao = finder.castView(view, R.id.tv_biyeyuanxiao, "field 'tvBiyeyuanxiao'");
    view = finder.findRequiredView(source, R.id.ll_biye_yuanxiao, "field 'llBiyeYuanxiao' and method 'onViewClicked'");
    target.llBiyeYuanxiao = finder.castView(view, R.id.ll_biye_yuanxiao, "field 'llBiyeYuanxiao'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. This keeps a fast double tap from opening two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhuanye, "field 'tvZhuanye'");
    target.tvZhuanye = finder.castView(view, R.id.tv_zhuanye, "field 'tvZhuanye'");
    view = finder.findRequiredView(source, R.id.ll_zhuanye, "field 'llZhuanye' and method 'onViewClicked'");
    target.llZhuanye = finder.castView(view, R.id.ll_zhuanye, "field 'llZhuanye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the row is bound for this id. No text view is tied to it, so its click is the only
    // thing wired here.
    view = finder.findRequiredView(source, R.id.ll_biyezheng, "field 'llBiyezheng' and method 'onViewClicked'");
    target.llBiyezheng = finder.castView(view, R.id.ll_biyezheng, "field 'llBiyezheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_suohuojiangxiang, "field 'tvSuohuojiangxiang'");
    target.tvSuohuojiangxiang = finder.castView(view, R.id.tv_suohuojiangxiang, "field 'tvSuohuojiangxiang'");
    view = finder.findRequiredView(source, R.id.ll_suohuojiangxiang, "field 'llSuohuojiangxiang' and method 'onViewClicked'");
    target.llSuohuojiangxiang = finder.castView(view, R.id.ll_suohuojiangxiang, "field 'llSuohuojiangxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This count label is bound without a listener. Its clickable row comes next.
    view = finder.findRequiredView(source, R.id.tv_zhengshu_count, "field 'tvZhengshuCount'");
    target.tvZhengshuCount = finder.castView(view, R.id.tv_zhengshu_count, "field 'tvZhengshuCount'");
    view = finder.findRequiredView(source, R.id.ll_xiangguanzhengshu, "field 'llXiangguanzhengshu' and method 'onViewClicked'");
    target.llXiangguanzhengshu = finder.castView(view, R.id.ll_xiangguanzhengshu, "field 'llXiangguanzhengshu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Every field bound above is cleared here. This releases view references when the fragment's
   * view is destroyed. Any field added to bind must also be nulled here.
   */
  @Override
  public void unbind(T target) {
    target.tvBiyeyuanxiao = null;
    target.llBiyeYuanxiao = null;
    target.tvZhuanye = null;
    target.llZhuanye = null;
    target.llBiyezheng = null;
    target.tvSuohuojiangxiang = null;
    target.llSuohuojiangxiang = null;
    target.tvZhengshuCount = null;
    target.llXiangguanzhengshu = null;
  }
}
