/*
 * Generated ButterKnife binder for LoginSelectCardActivity. bind looks up each view by id in the
 * source, casts it and stores it in the activity's package-visible fields; unbind sets those
 * fields back to null. Four views also get a debouncing click listener that forwards to
 * onViewClicked, so the switch there receives the clicked view and picks its case by id.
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

public class LoginSelectCardActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.LoginSelectCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_backs, "field 'llBacks' and method 'onViewClicked'");
    target.llBacks = (LinearLayout) finder.castView(view, R.id.ll_backs, "field 'llBacks'");
    // DebouncingOnClickListener drops rapid repeat clicks. The final target is captured, so every
    // click calls onViewClicked on this activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabTeacher = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_tab_teacher, "field 'ivTabTeacher'"), R.id.iv_tab_teacher, "field 'ivTabTeacher'");
    target.tvTabTeacher = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tab_teacher, "field 'tvTabTeacher'"), R.id.tv_tab_teacher, "field 'tvTabTeacher'");
    // The shared local view is used only for views that also get a listener; the other views are
    // found and cast inline.
    view = finder.findRequiredView(source, R.id.ll_tab_teacher, "field 'llTabTeacher' and method 'onViewClicked'");
    target.llTabTeacher = (LinearLayout) finder.castView(view, R.id.ll_tab_teacher, "field 'llTabTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabStudent = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_tab_student, "field 'ivTabStudent'"), R.id.iv_tab_student, "field 'ivTabStudent'");
    target.tvTabStudent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tab_student, "field 'tvTabStudent'"), R.id.tv_tab_student, "field 'tvTabStudent'");
    view = finder.findRequiredView(source, R.id.ll_tab_student, "field 'llTabStudent' and method 'onViewClicked'");
    target.llTabStudent = (LinearLayout) finder.castView(view, R.id.ll_tab_student, "field 'llTabStudent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTabParent = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_tab_parent, "field 'ivTabParent'"), R.id.iv_tab_parent, "field 'ivTabParent'");
    target.tvTabParent = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_tab_parent, "field 'tvTabParent'"), R.id.tv_tab_parent, "field 'tvTabParent'");
    // ll_tab_parent is bound to its field but, unlike the teacher and student containers, gets no
    // click listener.
    target.llTabParent = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_tab_parent, "field 'llTabParent'"), R.id.ll_tab_parent, "field 'llTabParent'");
    view = finder.findRequiredView(source, R.id.bt_queren, "field 'btQueren' and method 'onViewClicked'");
    target.btQueren = (Button) finder.castView(view, R.id.bt_queren, "field 'btQueren'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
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
