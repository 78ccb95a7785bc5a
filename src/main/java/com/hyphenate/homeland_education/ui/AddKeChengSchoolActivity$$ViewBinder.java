/*
 * Wires the course-creation screen's views into the activity's fields and connects its click
 * handlers. bind looks up each view by resource id in the source, casts it to the field's type and
 * stores it on the target. For the price field, the two date rows and the four rows that share
 * onViewClicked, it also sets a debouncing click listener that forwards to the activity. unbind
 * clears the same fields, so the two methods must name the same set of views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * Typed on the activity so that each assignment can reach its package-private fields directly.
 */
public class AddKeChengSchoolActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.AddKeChengSchoolActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs before the activity uses any bound field. findRequiredView fails with the quoted
   * description when an id is missing from the layout, so every view listed here must exist in the
   * inflated layout.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each listener is attached to the view just
    // found, so a listener must follow its own lookup.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // The price field is both stored and clickable; its handler takes no argument, so the view is
    // not passed on.
    view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'et_price'");
    target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // which stops a double tap from running a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    // This row, the teacher row, the outline row and the publish button all call onViewClicked(v);
    // the activity branches on v.getId(), so each id needs its own case there.
    view = finder.findRequiredView(source, R.id.ll_editor_kecheng_des, "field 'llEditorKechengDes' and method 'onViewClicked'");
    target.llEditorKechengDes = finder.castView(view, R.id.ll_editor_kecheng_des, "field 'llEditorKechengDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_teacher, "field 'tvTipTeacher'");
    target.tvTipTeacher = finder.castView(view, R.id.tv_tip_teacher, "field 'tvTipTeacher'");
    view = finder.findRequiredView(source, R.id.ll_editor_teacher_des, "field 'llEditorTeacherDes' and method 'onViewClicked'");
    target.llEditorTeacherDes = finder.castView(view, R.id.ll_editor_teacher_des, "field 'llEditorTeacherDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_indextree, "field 'tvTipIndextree'");
    target.tvTipIndextree = finder.castView(view, R.id.tv_tip_indextree, "field 'tvTipIndextree'");
    view = finder.findRequiredView(source, R.id.ll_editor_indextree_des, "field 'llEditorIndextreeDes' and method 'onViewClicked'");
    target.llEditorIndextreeDes = finder.castView(view, R.id.ll_editor_indextree_des, "field 'llEditorIndextreeDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
    target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
    target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.rg_shifougongkai, "field 'rg_shifougongkai'");
    target.rg_shifougongkai = finder.castView(view, R.id.rg_shifougongkai, "field 'rg_shifougongkai'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time'");
    target.tv_start_time = finder.castView(view, R.id.tv_start_time, "field 'tv_start_time'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    // The start-date and end-date rows call handlers that take no view; each one sets which date
    // the shared picker fills.
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'll_start_time' and method 'll_start_time'");
    target.ll_start_time = finder.castView(view, R.id.ll_start_time, "field 'll_start_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_start_time();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'll_end_time'");
    target.ll_end_time = finder.castView(view, R.id.ll_end_time, "field 'll_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_end_time();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_price_container, "field 'll_price_container'");
    target.ll_price_container = finder.castView(view, R.id.ll_price_container, "field 'll_price_container'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after unbinding; a
   * view added to bind should also be cleared here.
   */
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
    target.rv_tags = null;
    target.rg_shifougongkai = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.ll_start_time = null;
    target.ll_end_time = null;
    target.ll_price_container = null;
  }
}
