/*
 * Binds the activity's view fields to the views found in the source by resource id. Clicks on four
 * of those views are sent to onViewClicked, and unbind clears the same seven fields again. Each
 * finder call gets a string that describes the field, and the method where there is one, so a
 * failed lookup or cast can be reported with it. The lookup for one view, its cast, and any
 * listener it gets all finish before the next lookup starts.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class FaBu_JiaoCai_ZhangJieActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.FaBu_JiaoCai_ZhangJieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each click listener is attached to the view just
    // found, before the next lookup overwrites the variable.
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tvZhangjie' and method 'onViewClicked'");
    target.tvZhangjie = finder.castView(view, R.id.tv_zhangjie, "field 'tvZhangjie'");
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick. All four
    // clickable views forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The expandable list and the two RecyclerViews get no view click listener here, because the
    // activity handles their item clicks through its adapters and a group click listener.
    view = finder.findRequiredView(source, R.id.expandable, "field 'expandable'");
    target.expandable = finder.castView(view, R.id.expandable, "field 'expandable'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom' and method 'onViewClicked'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tv_banben' and method 'onViewClicked'");
    target.tv_banben = finder.castView(view, R.id.tv_banben, "field 'tv_banben'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mingcheng, "field 'tv_mingcheng' and method 'onViewClicked'");
    target.tv_mingcheng = finder.castView(view, R.id.tv_mingcheng, "field 'tv_mingcheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_jiaocai_banben, "field 'rv_jiaocai_banben'");
    target.rv_jiaocai_banben = finder.castView(view, R.id.rv_jiaocai_banben, "field 'rv_jiaocai_banben'");
    view = finder.findRequiredView(source, R.id.rv_jiaocai_mingcheng, "field 'rv_jiaocai_mingcheng'");
    target.rv_jiaocai_mingcheng = finder.castView(view, R.id.rv_jiaocai_mingcheng, "field 'rv_jiaocai_mingcheng'");
  }

  /**
   * Nulls every field that bind set, so the target keeps no view references. The listeners stay
   * attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tvZhangjie = null;
    target.expandable = null;
    target.llBottom = null;
    target.tv_banben = null;
    target.tv_mingcheng = null;
    target.rv_jiaocai_banben = null;
    target.rv_jiaocai_mingcheng = null;
  }
}
