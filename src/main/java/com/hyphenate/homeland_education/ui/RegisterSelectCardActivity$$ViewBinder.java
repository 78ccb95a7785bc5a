/*
 * Wires the views of the role-selection screen into the activity's fields and routes clicks on
 * four of them to onViewClicked. bind looks up each view by id, casts it to the field's type and
 * assigns it, adding a listener where a click is handled. unbind clears every field it set, so the
 * activity no longer holds those views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * The binder is generic in T so that subclasses of the activity can reuse it; it writes the fields
 * directly, which is why they cannot be private in the activity.
 */
public class RegisterSelectCardActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.RegisterSelectCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted text
    // names the field and method in that error; the found view is kept in view so that the same
    // instance gets both the field and the listener.
    view = finder.findRequiredView(source, R.id.ll_backs, "field 'llBacks' and method 'onViewClicked'");
    target.llBacks = finder.castView(view, R.id.ll_backs, "field 'llBacks'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabTeacher = finder.castView(finder.findRequiredView(source, R.id.iv_tab_teacher, "field 'ivTabTeacher'"), R.id.iv_tab_teacher, "field 'ivTabTeacher'");
    target.tvTabTeacher = finder.castView(finder.findRequiredView(source, R.id.tv_tab_teacher, "field 'tvTabTeacher'"), R.id.tv_tab_teacher, "field 'tvTabTeacher'");
    view = finder.findRequiredView(source, R.id.ll_tab_teacher, "field 'llTabTeacher' and method 'onViewClicked'");
    target.llTabTeacher = finder.castView(view, R.id.ll_tab_teacher, "field 'llTabTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabStudent = finder.castView(finder.findRequiredView(source, R.id.iv_tab_student, "field 'ivTabStudent'"), R.id.iv_tab_student, "field 'ivTabStudent'");
    target.tvTabStudent = finder.castView(finder.findRequiredView(source, R.id.tv_tab_student, "field 'tvTabStudent'"), R.id.tv_tab_student, "field 'tvTabStudent'");
    view = finder.findRequiredView(source, R.id.ll_tab_student, "field 'llTabStudent' and method 'onViewClicked'");
    target.llTabStudent = finder.castView(view, R.id.ll_tab_student, "field 'llTabStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabParent = finder.castView(finder.findRequiredView(source, R.id.iv_tab_parent, "field 'ivTabParent'"), R.id.iv_tab_parent, "field 'ivTabParent'");
    target.tvTabParent = finder.castView(finder.findRequiredView(source, R.id.tv_tab_parent, "field 'tvTabParent'"), R.id.tv_tab_parent, "field 'tvTabParent'");
    // ll_tab_parent is only assigned to a field: unlike the teacher and student rows, it gets no
    // listener, so taps on it never reach onViewClicked.
    target.llTabParent = finder.castView(finder.findRequiredView(source, R.id.ll_tab_parent, "field 'llTabParent'"), R.id.ll_tab_parent, "field 'llTabParent'");
    view = finder.findRequiredView(source, R.id.bt_queren, "field 'btQueren' and method 'onViewClicked'");
    target.btQueren = finder.castView(view, R.id.bt_queren, "field 'btQueren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // All eleven bound fields are nulled here, but the click listeners stay attached to the views
    // themselves.
    target.llBacks = null;
    target.ivTabTeacher = null;
    target.tvTabTeacher = null;
    target.llTabTeacher = null;
    target.ivTabStudent = null;
    target.tvTabStudent = null;
    target.llTabStudent = null;
    target.ivTabParent = null;
    target.tvTabParent = null;
    target.llTabParent = null;
    target.btQueren = null;
  }
}
