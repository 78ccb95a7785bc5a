/*
 * Wires the add-lesson screen's views into the fields of an AddCataLogGongBanActivity and routes
 * clicks back to it, in ButterKnife's binder form. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it. The seven row containers and the save button
 * also get a debouncing click listener that forwards to the activity's onViewClicked, which tells
 * them apart by id. unbind clears the same sixteen fields, so the activity no longer holds its
 * views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddCataLogGongBanActivity$$ViewBinder<T extends AddCataLogGongBanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when the layout lacks the id. A
   * renamed or removed id in the layout therefore shows up here at bind time, not as a null field
   * later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each clickable view. The view is looked up once per id, cast into its
    // field and given a listener.
    View view;
    target.etName = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap on a row opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener forwards the raw clicked view, and onViewClicked switches on its id. A
        // new clickable row needs a case there, or its click falls to default and does nothing.
        target.onViewClicked(clickedView);
      }
    });
    target.tv_end_time = finder.castView(finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'"), R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onViewClicked'");
    target.ll_end_time = finder.castView(view, R.id.ll_end_time, "field 'll_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSubject = finder.castView(finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'"), R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.ll_subject, "field 'llSubject' and method 'onViewClicked'");
    target.llSubject = finder.castView(view, R.id.ll_subject, "field 'llSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTeacher = finder.castView(finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'"), R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onViewClicked'");
    target.llTeacher = finder.castView(view, R.id.ll_teacher, "field 'llTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHelp1 = finder.castView(finder.findRequiredView(source, R.id.tv_help1, "field 'tvHelp1'"), R.id.tv_help1, "field 'tvHelp1'");
    view = finder.findRequiredView(source, R.id.ll_help1, "field 'llHelp1' and method 'onViewClicked'");
    target.llHelp1 = finder.castView(view, R.id.ll_help1, "field 'llHelp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvHelp2 = finder.castView(finder.findRequiredView(source, R.id.tv_help2, "field 'tvHelp2'"), R.id.tv_help2, "field 'tvHelp2'");
    view = finder.findRequiredView(source, R.id.ll_help2, "field 'llHelp2' and method 'onViewClicked'");
    target.llHelp2 = finder.castView(view, R.id.ll_help2, "field 'llHelp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvClassroom = finder.castView(finder.findRequiredView(source, R.id.tv_classroom, "field 'tvClassroom'"), R.id.tv_classroom, "field 'tvClassroom'");
    view = finder.findRequiredView(source, R.id.ll_classroom, "field 'llClassroom' and method 'onViewClicked'");
    target.llClassroom = finder.castView(view, R.id.ll_classroom, "field 'llClassroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The save button has no paired text view. Its click reaches the same handler, where the
    // bt_save case runs validation and the request.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Sets exactly the fields assigned in bind back to null, so a field added to bind must be
    // added here too. The click listeners set on the views are left in place.
    target.etName = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tv_end_time = null;
    target.ll_end_time = null;
    target.tvSubject = null;
    target.llSubject = null;
    target.tvTeacher = null;
    target.llTeacher = null;
    target.tvHelp1 = null;
    target.llHelp1 = null;
    target.tvHelp2 = null;
    target.llHelp2 = null;
    target.tvClassroom = null;
    target.llClassroom = null;
    target.btSave = null;
  }
}
