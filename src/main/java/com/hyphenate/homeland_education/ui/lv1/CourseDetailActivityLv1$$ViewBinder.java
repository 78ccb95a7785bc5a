/*
 * Wires the views of the course detail screen into fields of CourseDetailActivityLv1 and routes
 * their clicks to its handler methods. bind looks each view up by id in source through the Finder,
 * stores it in the matching field, and gives clickable views a DebouncingOnClickListener that
 * calls the handler on the captured target; the four top menu entries get a listener but no field.
 * unbind clears the stored fields again, and the activity's reply callbacks check some of those
 * fields for null before they touch the screen. bind must run before any of the activity's code
 * uses these fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CourseDetailActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.CourseDetailActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that gets both a field and a listener, so the same
    // instance found by id is cast into the field and also given the click handler.
    View view;
    // findRequiredView fails with an error that names this description when the id is absent from
    // source, so every id bound here must exist in the layout; the description names the method
    // too because this view also gets a listener.
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'tv_title_middle' and method 'tv_title_middle'");
    // castView checks the found view against the field's declared type and reports this
    // description on a mismatch.
    target.tv_title_middle = finder.castView(view, R.id.tv_title_middle, "field 'tv_title_middle'");
    // The debouncing listener drops clicks that arrive before the main thread has run the task it
    // posts after the previous click, so a quick double tap opens the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_title_middle();
      }
    });
    // Views without a click handler are found and cast in one expression because nothing else
    // needs the View.
    target.tvWeikeCount = finder.castView(finder.findRequiredView(source, R.id.tv_weike_count, "field 'tvWeikeCount'"), R.id.tv_weike_count, "field 'tvWeikeCount'");
    target.tvWendangCount = finder.castView(finder.findRequiredView(source, R.id.tv_wendang_count, "field 'tvWendangCount'"), R.id.tv_wendang_count, "field 'tvWendangCount'");
    target.tvZuoyeCount = finder.castView(finder.findRequiredView(source, R.id.tv_zuoye_count, "field 'tvZuoyeCount'"), R.id.tv_zuoye_count, "field 'tvZuoyeCount'");
    target.tvWendaCount = finder.castView(finder.findRequiredView(source, R.id.tv_wenda_count, "field 'tvWendaCount'"), R.id.tv_wenda_count, "field 'tvWendaCount'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.ll_bottom_container = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container'"), R.id.ll_bottom_container, "field 'll_bottom_container'");
    view = finder.findRequiredView(source, R.id.ll_xueyuan, "field 'll_xueyuan' and method 'll_xueyuan'");
    target.ll_xueyuan = finder.castView(view, R.id.ll_xueyuan, "field 'll_xueyuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_xueyuan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gift_list, "field 'll_gift_list' and method 'll_gift_list'");
    target.ll_gift_list = finder.castView(view, R.id.ll_gift_list, "field 'll_gift_list'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_gift_list();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'onViewClicked'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaojike, "field 'll_xiaojike' and method 'll_xiaojike'");
    target.ll_xiaojike = finder.castView(view, R.id.ll_xiaojike, "field 'll_xiaojike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_xiaojike();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_dianming, "field 'll_dianming' and method 'll_dianming'");
    target.ll_dianming = finder.castView(view, R.id.ll_dianming, "field 'll_dianming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_dianming();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_likai, "field 'll_likai' and method 'll_likai'");
    target.ll_likai = finder.castView(view, R.id.ll_likai, "field 'll_likai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_likai();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_teacher_container, "field 'll_teacher_container' and method 'll_teacher_container'");
    target.ll_teacher_container = finder.castView(view, R.id.ll_teacher_container, "field 'll_teacher_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_teacher_container();
      }
    });
    target.iv_gift_list = finder.castView(finder.findRequiredView(source, R.id.iv_gift_list, "field 'iv_gift_list'"), R.id.iv_gift_list, "field 'iv_gift_list'");
    target.tv_gift_list = finder.castView(finder.findRequiredView(source, R.id.tv_gift_list, "field 'tv_gift_list'"), R.id.tv_gift_list, "field 'tv_gift_list'");
    target.iv_right = finder.castView(finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
    // The four top menu entries are looked up only to attach a listener; the activity keeps no
    // field for them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_top_menu01, "method 'll_top_menu01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_top_menu01();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_menu02, "method 'll_top_menu02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_top_menu02();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_menu03, "method 'll_top_menu03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_top_menu03();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top_menu04, "method 'll_top_menu04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_top_menu04();
      }
    });
  }

  /**
   * Nulls each field set in bind so the target stops holding those views; the click listeners stay
   * attached to the views themselves, and through them the target's handlers remain reachable
   * while the views live.
   */
  @Override
  public void unbind(T target) {
    target.tv_title_middle = null;
    target.tvWeikeCount = null;
    target.tvWendangCount = null;
    target.tvZuoyeCount = null;
    target.tvWendaCount = null;
    target.recyclerView = null;
    target.ll_bottom_container = null;
    target.ll_xueyuan = null;
    target.ll_gift_list = null;
    target.ll_right = null;
    target.ll_xiaojike = null;
    target.ll_dianming = null;
    target.ll_likai = null;
    target.ll_teacher_container = null;
    target.iv_gift_list = null;
    target.tv_gift_list = null;
    target.iv_right = null;
  }
}
