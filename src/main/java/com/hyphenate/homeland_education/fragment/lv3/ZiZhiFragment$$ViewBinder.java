/*
 * Connects ZiZhiFragment's six view fields to the views with matching ids, and routes clicks on
 * the two image views to onViewClicked. Each lookup fails when its id is not in the layout, so the
 * layout must contain all six. Unbind sets every field back to null.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.RatioImageView;

public class ZiZhiFragment$$ViewBinder<T extends ZiZhiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_zizhi_editor, "field 'ivZizhiEditor' and method 'onViewClicked'");
    target.ivZizhiEditor = finder.castView(view, R.id.iv_zizhi_editor, "field 'ivZizhiEditor'");
    // Both listeners forward to the same onViewClicked, which tells the two apart by view id. The
    // debouncing listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_teacher_zige, "field 'ivTeacherZige' and method 'onViewClicked'");
    target.ivTeacherZige = finder.castView(view, R.id.iv_teacher_zige, "field 'ivTeacherZige'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The remaining four views are bound without listeners.
    view = finder.findRequiredView(source, R.id.rv_zhiye_zizhi, "field 'rvZhiyeZizhi'");
    target.rvZhiyeZizhi = finder.castView(view, R.id.rv_zhiye_zizhi, "field 'rvZhiyeZizhi'");
    view = finder.findRequiredView(source, R.id.iv_zigezheng_status, "field 'iv_zigezheng_status'");
    target.iv_zigezheng_status = finder.castView(view, R.id.iv_zigezheng_status, "field 'iv_zigezheng_status'");
    view = finder.findRequiredView(source, R.id.tv_jujue_zizhi, "field 'tv_jujue_zizhi'");
    target.tv_jujue_zizhi = finder.castView(view, R.id.tv_jujue_zizhi, "field 'tv_jujue_zizhi'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
  }

  @Override
  public void unbind(T target) {
    target.ivZizhiEditor = null;
    target.ivTeacherZige = null;
    target.rvZhiyeZizhi = null;
    target.iv_zigezheng_status = null;
    target.tv_jujue_zizhi = null;
    target.ll_empty_view = null;
  }
}
