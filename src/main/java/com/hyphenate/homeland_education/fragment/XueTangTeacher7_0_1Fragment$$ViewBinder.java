/*
 * Connects the teacher fragment to its inflated layout. bind looks up each view by resource id and
 * stores it in the matching fragment field. For clickable views it also attaches a listener that
 * forwards the click to a fragment method. Most clicks go to the shared onViewClicked(View)
 * handler, which tells the views apart by id. unbind clears every field that bind assigned, so the
 * fragment's later callbacks can see through their null checks that the views are gone.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyScrollView;

/**
 * Typed on T, so one binder serves the fragment and any subclass of it, and can write the fields
 * and call the methods declared there.
 */
public class XueTangTeacher7_0_1Fragment$$ViewBinder<T extends XueTangTeacher7_0_1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup. Each block finishes with the view before the next
    // lookup overwrites it.
    View view;
    // findRequiredView raises an error instead of returning null, so a layout without this id
    // fails at bind time rather than later in a click handler.
    view = finder.findRequiredView(source, R.id.iv_add_guanggao, "field 'iv_add_guanggao' and method 'iv_add_guanggao'");
    target.iv_add_guanggao = finder.castView(view, R.id.iv_add_guanggao, "field 'iv_add_guanggao'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_add_guanggao();
      }
    });
    // This and most later listeners call the same onViewClicked(v) and pass the clicked view, so
    // the handler can switch on v.getId().
    view = finder.findRequiredView(source, R.id.ll_kecheng, "field 'llKecheng' and method 'onViewClicked'");
    target.llKecheng = finder.castView(view, R.id.ll_kecheng, "field 'llKecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weike, "field 'llWeike' and method 'onViewClicked'");
    target.llWeike = finder.castView(view, R.id.ll_weike, "field 'llWeike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wendang, "field 'llWendang' and method 'onViewClicked'");
    target.llWendang = finder.castView(view, R.id.ll_wendang, "field 'llWendang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhuanti, "field 'llZhuanti' and method 'onViewClicked'");
    target.llZhuanti = finder.castView(view, R.id.ll_zhuanti, "field 'llZhuanti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kuaisuzhibo, "field 'llKuaisuzhibo' and method 'onViewClicked'");
    target.llKuaisuzhibo = finder.castView(view, R.id.ll_kuaisuzhibo, "field 'llKuaisuzhibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_calendar, "field 'ivCalendar' and method 'onViewClicked'");
    target.ivCalendar = finder.castView(view, R.id.iv_calendar, "field 'ivCalendar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_kecheng, "field 'tvMoreKecheng' and method 'onViewClicked'");
    target.tvMoreKecheng = finder.castView(view, R.id.tv_more_kecheng, "field 'tvMoreKecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The lists are only stored, not made clickable; item clicks, if any, belong to their
    // adapters.
    view = finder.findRequiredView(source, R.id.rv_today_kecheng, "field 'rvTodayKecheng'");
    target.rvTodayKecheng = finder.castView(view, R.id.rv_today_kecheng, "field 'rvTodayKecheng'");
    // The course empty view is the only empty view with a click handler, and it calls a dedicated
    // method instead of onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_kecheng_empty_view, "field 'llKechengEmptyView' and method 'll_kecheng_empty_view'");
    target.llKechengEmptyView = finder.castView(view, R.id.ll_kecheng_empty_view, "field 'llKechengEmptyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_kecheng_empty_view();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_zuoye, "field 'tvMoreZuoye' and method 'onViewClicked'");
    target.tvMoreZuoye = finder.castView(view, R.id.tv_more_zuoye, "field 'tvMoreZuoye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_today_zuoye, "field 'rvTodayZuoye'");
    target.rvTodayZuoye = finder.castView(view, R.id.rv_today_zuoye, "field 'rvTodayZuoye'");
    // The homework and question empty views are stored for show/hide toggling only and get no
    // listener.
    view = finder.findRequiredView(source, R.id.ll_zuoye_empty_view, "field 'llZuoyeEmptyView'");
    target.llZuoyeEmptyView = finder.castView(view, R.id.ll_zuoye_empty_view, "field 'llZuoyeEmptyView'");
    view = finder.findRequiredView(source, R.id.tv_more_tiwen, "field 'tvMoreTiwen' and method 'onViewClicked'");
    target.tvMoreTiwen = finder.castView(view, R.id.tv_more_tiwen, "field 'tvMoreTiwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_today_tiwen, "field 'rvTodayTiwen'");
    target.rvTodayTiwen = finder.castView(view, R.id.rv_today_tiwen, "field 'rvTodayTiwen'");
    view = finder.findRequiredView(source, R.id.ll_tiwen_empty_view, "field 'llTiwenEmptyView'");
    target.llTiwenEmptyView = finder.castView(view, R.id.ll_tiwen_empty_view, "field 'llTiwenEmptyView'");
    view = finder.findRequiredView(source, R.id.iv_teacher_headimg, "field 'iv_teacher_headimg'");
    target.iv_teacher_headimg = finder.castView(view, R.id.iv_teacher_headimg, "field 'iv_teacher_headimg'");
    // The name text gets a listener bound to teachername(), so the tap is consumed there rather
    // than falling through to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tv_teacher_name' and method 'teachername'");
    target.tv_teacher_name = finder.castView(view, R.id.tv_teacher_name, "field 'tv_teacher_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.teachername();
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    // The id vp is stored in the field named viewPager, which is typed as the banner widget in the
    // fragment.
    view = finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onViewClicked'");
    target.iv_menu = finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scroll_view'");
    target.scroll_view = finder.castView(view, R.id.scroll_view, "field 'scroll_view'");
    view = finder.findRequiredView(source, R.id.view_float_layout, "field 'view_float_layout'");
    // The field is declared as plain View, so the lookup result is assigned directly with no cast.
    target.view_float_layout = view;
    // From here on the views are wired for clicks only and never stored in a field, so unbind has
    // nothing to clear for them. These ids are the same ones that onViewClicked switches on.
    view = finder.findRequiredView(source, R.id.ll_kecheng1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weike1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wendang1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhuanti1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kuaisuzhibo1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings icon also goes through the shared handler, which opens the settings screen for
    // this id.
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_add_guanggao = null;
    target.llKecheng = null;
    target.llWeike = null;
    target.llWendang = null;
    target.llZhuanti = null;
    target.llKuaisuzhibo = null;
    target.ivCalendar = null;
    target.tvMoreKecheng = null;
    target.rvTodayKecheng = null;
    target.llKechengEmptyView = null;
    target.tvMoreZuoye = null;
    target.rvTodayZuoye = null;
    target.llZuoyeEmptyView = null;
    target.tvMoreTiwen = null;
    target.rvTodayTiwen = null;
    target.llTiwenEmptyView = null;
    target.iv_teacher_headimg = null;
    target.tv_teacher_name = null;
    target.swipe_layout = null;
    target.viewPager = null;
    target.iv_menu = null;
    target.scroll_view = null;
    target.view_float_layout = null;
  }
}
