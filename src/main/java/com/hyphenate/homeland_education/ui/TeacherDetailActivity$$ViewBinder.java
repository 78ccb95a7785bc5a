/*
 * Connects TeacherDetailActivity's view fields and click handlers to the inflated layout. bind
 * looks up each id in source through the Finder, casts the view to the field's type and stores it
 * on target. For clickable ids it also attaches a DebouncingOnClickListener that calls the
 * matching target method. Four views get both a field and a listener, five get only a listener,
 * and the rest get only a field. unbind nulls the stored fields so the target stops referencing
 * the views, but it leaves the listeners set in bind on them.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TeacherDetailActivity$$ViewBinder<T extends TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each view that needs both a field and a listener, so the listener
    // goes on the same view that was just stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls the target method once. target is final so the anonymous class can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right();
      }
    });
    // Plain field bindings do the lookup and the cast in one expression because no listener is
    // needed. castView reports the description if the view has a different type than the field.
    target.ivTeacherHead = finder.castView(finder.findRequiredView(source, R.id.iv_teacher_head, "field 'ivTeacherHead'"), R.id.iv_teacher_head, "field 'ivTeacherHead'");
    target.tvTeacherName = finder.castView(finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'"), R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.ll_xueduan_container = finder.castView(finder.findRequiredView(source, R.id.ll_xueduan_container, "field 'll_xueduan_container'"), R.id.ll_xueduan_container, "field 'll_xueduan_container'");
    target.tvDocNum = finder.castView(finder.findRequiredView(source, R.id.tv_doc_num, "field 'tvDocNum'"), R.id.tv_doc_num, "field 'tvDocNum'");
    target.tvVideoNum = finder.castView(finder.findRequiredView(source, R.id.tv_video_num, "field 'tvVideoNum'"), R.id.tv_video_num, "field 'tvVideoNum'");
    target.tvCourseNum = finder.castView(finder.findRequiredView(source, R.id.tv_course_num, "field 'tvCourseNum'"), R.id.tv_course_num, "field 'tvCourseNum'");
    target.tv_is_shiming = finder.castView(finder.findRequiredView(source, R.id.tv_is_shiming, "field 'tv_is_shiming'"), R.id.tv_is_shiming, "field 'tv_is_shiming'");
    target.tv_is_zige = finder.castView(finder.findRequiredView(source, R.id.tv_is_zige, "field 'tv_is_zige'"), R.id.tv_is_zige, "field 'tv_is_zige'");
    view = finder.findRequiredView(source, R.id.bt_operate, "field 'bt_operate' and method 'bt_operate'");
    target.bt_operate = finder.castView(view, R.id.bt_operate, "field 'bt_operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_operate();
      }
    });
    target.rg_jiaolian = finder.castView(finder.findRequiredView(source, R.id.rg_jiaolian, "field 'rg_jiaolian'"), R.id.rg_jiaolian, "field 'rg_jiaolian'");
    target.rg_jiuzhi = finder.castView(finder.findRequiredView(source, R.id.rg_jiuzhi, "field 'rg_jiuzhi'"), R.id.rg_jiuzhi, "field 'rg_jiuzhi'");
    target.ll_tongyi_container = finder.castView(finder.findRequiredView(source, R.id.ll_tongyi_container, "field 'll_tongyi_container'"), R.id.ll_tongyi_container, "field 'll_tongyi_container'");
    view = finder.findRequiredView(source, R.id.bt_tongyi_jiaru, "field 'bt_tongyi_jiaru' and method 'bt_tongyi_jiaru'");
    target.bt_tongyi_jiaru = finder.castView(view, R.id.bt_tongyi_jiaru, "field 'bt_tongyi_jiaru'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_tongyi_jiaru();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_jujue_jiaru, "field 'bt_jujue_jiaru' and method 'bt_jujue_jiaru'");
    target.bt_jujue_jiaru = finder.castView(view, R.id.bt_jujue_jiaru, "field 'bt_jujue_jiaru'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_jujue_jiaru();
      }
    });
    target.rb_xuexi = finder.castView(finder.findRequiredView(source, R.id.rb_xuexi, "field 'rb_xuexi'"), R.id.rb_xuexi, "field 'rb_xuexi'");
    target.rb_kemu = finder.castView(finder.findRequiredView(source, R.id.rb_kemu, "field 'rb_kemu'"), R.id.rb_kemu, "field 'rb_kemu'");
    // From here on only listeners are set. These ids have no field, so the activity reaches them
    // only through their click methods.
    view = finder.findRequiredView(source, R.id.ll_doc, "method 'll_doc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_doc();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weike, "method 'll_weike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_weike();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goto_info, "method 'll_goto_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_goto_info();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_goto_info1, "method 'll_goto_info1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_goto_info1();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_living, "method 'll_living'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_living();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the seventeen fields set in bind are cleared; the click-only views have nothing to
    // reset.
    target.iv_right = null;
    target.ivTeacherHead = null;
    target.tvTeacherName = null;
    target.ll_xueduan_container = null;
    target.tvDocNum = null;
    target.tvVideoNum = null;
    target.tvCourseNum = null;
    target.tv_is_shiming = null;
    target.tv_is_zige = null;
    target.bt_operate = null;
    target.rg_jiaolian = null;
    target.rg_jiuzhi = null;
    target.ll_tongyi_container = null;
    target.bt_tongyi_jiaru = null;
    target.bt_jujue_jiaru = null;
    target.rb_xuexi = null;
    target.rb_kemu = null;
  }
}
