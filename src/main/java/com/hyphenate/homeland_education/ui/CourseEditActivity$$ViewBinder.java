/*
 * Looks up each required view of a CourseEditActivity by resource id, casts it into the matching
 * field of the activity, and puts debounced click listeners on some of those views that call the
 * activity's handler methods. bind must run after the activity's layout is inflated, because
 * findRequiredView fails when an id is absent from the view tree, and the quoted description is
 * what names the missing field or method in that failure. unbind clears the same fields again.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CourseEditActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.CourseEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // fetched just before it, and lookup, cast and listener must stay grouped in this order.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // The description names both the field and the click method because this one view serves as
    // both, so a missing id reports both of them.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'et_price'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // DebouncingOnClickListener collapses rapid repeated taps, so the handler on the activity is
    // not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_price();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_grade, "field 'rvGrade'");
    target.rvGrade = finder.castView(view, R.id.rv_grade, "field 'rvGrade'");
    view = finder.findRequiredView(source, R.id.rv_subject, "field 'rvSubject'");
    target.rvSubject = finder.castView(view, R.id.rv_subject, "field 'rvSubject'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tv_tip_kecheng, "field 'tvTipKecheng'");
    target.tvTipKecheng = finder.castView(view, R.id.tv_tip_kecheng, "field 'tvTipKecheng'");
    // The three editor rows and the publish button all call onViewClicked and pass the clicked
    // view p0, because that single handler dispatches on the view's id.
    view = finder.findRequiredView(source, R.id.ll_editor_kecheng_des, "field 'llEditorKechengDes' and method 'onViewClicked'");
    target.llEditorKechengDes = finder.castView(view, R.id.ll_editor_kecheng_des, "field 'llEditorKechengDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_teacher, "field 'tvTipTeacher'");
    target.tvTipTeacher = finder.castView(view, R.id.tv_tip_teacher, "field 'tvTipTeacher'");
    view = finder.findRequiredView(source, R.id.ll_editor_teacher_des, "field 'llEditorTeacherDes' and method 'onViewClicked'");
    target.llEditorTeacherDes = finder.castView(view, R.id.ll_editor_teacher_des, "field 'llEditorTeacherDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_indextree, "field 'tvTipIndextree'");
    target.tvTipIndextree = finder.castView(view, R.id.tv_tip_indextree, "field 'tvTipIndextree'");
    view = finder.findRequiredView(source, R.id.ll_editor_indextree_des, "field 'llEditorIndextreeDes' and method 'onViewClicked'");
    target.llEditorIndextreeDes = finder.castView(view, R.id.ll_editor_indextree_des, "field 'llEditorIndextreeDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.tv_choose_school, "field 'tv_choose_school'");
    target.tv_choose_school = finder.castView(view, R.id.tv_choose_school, "field 'tv_choose_school'");
    // iv_right is bound as a field so the activity can show it and set its icon, and it also gets
    // its own click handler.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.rg_shifougongkai, "field 'rg_shifougongkai'");
    target.rg_shifougongkai = finder.castView(view, R.id.rg_shifougongkai, "field 'rg_shifougongkai'");
    // ll_choose_school is looked up only for its click method and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_choose_school, "method 'll_choose_school'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_school();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.gridView = null;
    target.etPrice = null;
    target.rvGrade = null;
    target.rvSubject = null;
    target.rg = null;
    target.tvTipKecheng = null;
    target.llEditorKechengDes = null;
    target.tvTipTeacher = null;
    target.llEditorTeacherDes = null;
    target.tvTipIndextree = null;
    target.llEditorIndextreeDes = null;
    target.btPublish = null;
    target.keyboardView = null;
    target.tv_choose_school = null;
    target.iv_right = null;
    target.rv_tags = null;
    target.rg_shifougongkai = null;
  }
}
