/*
 * Connects the my-contest screen's views to MyDaSaiActivity's fields and routes its clicks. bind
 * looks up every view as required, and four of them get debounced click handlers: the head image
 * calls iv_user_head, the total-rank text calls onViewClicked, the right header area calls
 * ll_right, and the award-record text calls tv_huojiangjilu. unbind clears the eleven fields. The
 * award-record view has no field, so there is nothing to clear for it.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.tablayout.SegmentTabLayout;
import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyDaSaiActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.dasai.MyDaSaiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports everything that
    // depends on this view.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'iv_user_head'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    // view still refers to iv_user_head here, so the listener goes on the same view just stored in
    // the field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_user_head();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_daibiaodui, "field 'tvDaibiaodui'");
    target.tvDaibiaodui = finder.castView(view, R.id.tv_daibiaodui, "field 'tvDaibiaodui'");
    view = finder.findRequiredView(source, R.id.tv_zongpaiming, "field 'tvZongpaiming' and method 'onViewClicked'");
    target.tvZongpaiming = finder.castView(view, R.id.tv_zongpaiming, "field 'tvZongpaiming'");
    // A debounced listener is attached even though the target method has an empty body, so taps on
    // the rank text reach onViewClicked and nothing happens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zongrenshu, "field 'tvZongrenshu'");
    target.tvZongrenshu = finder.castView(view, R.id.tv_zongrenshu, "field 'tvZongrenshu'");
    view = finder.findRequiredView(source, R.id.rv_month, "field 'rvMonth'");
    target.rvMonth = finder.castView(view, R.id.rv_month, "field 'rvMonth'");
    view = finder.findRequiredView(source, R.id.tl_5, "field 'tl5'");
    target.tl5 = finder.castView(view, R.id.tl_5, "field 'tl5'");
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    // The field and the method share the name ll_right; the field holds the layout and the method
    // handles its click.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // This view is looked up only to attach a click handler and is not stored, which is why unbind
    // has no line for it.
    view = finder.findRequiredView(source, R.id.tv_huojiangjilu, "method 'tv_huojiangjilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_huojiangjilu();
      }
    });
  }

  /**
   * Only the activity's references are dropped; the click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.ivUserHead = null;
    target.tvName = null;
    target.tvDaibiaodui = null;
    target.tvZongpaiming = null;
    target.tvZongrenshu = null;
    target.rvMonth = null;
    target.tl5 = null;
    target.rvList = null;
    target.ll_right = null;
    target.iv_right = null;
    target.refreshLayout = null;
  }
}
