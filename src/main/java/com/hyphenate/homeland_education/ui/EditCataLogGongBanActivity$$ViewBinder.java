/*
 * Connects an EditCataLogGongBanActivity to its inflated layout. bind looks up each view by
 * resource id, casts it to the field's widget type and stores it on the target. It then routes
 * clicks on the seven selectable rows and the save button to the target's single onViewClicked
 * handler. unbind clears every view field that bind set.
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

/**
 * The bound T lets this binder serve the activity or any subclass, since it only touches the
 * inherited fields and onViewClicked.
 */
public class EditCataLogGongBanActivity$$ViewBinder<T extends EditCataLogGongBanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup, so each listener must be attached right after
    // its own lookup, before the next one overwrites it.
    View view;
    // findRequiredView throws with the quoted description if the layout has no such id, and
    // castView throws if the view is not the declared widget type, so a mismatched layout fails
    // here at bind time.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = (TextView) finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    // The description names both a field and the click method because this one view serves both
    // roles; the listener below goes on this same view.
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = (LinearLayout) finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    // ButterKnife's debouncing listener ignores a further click arriving before the previous one
    // has been handled, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = (TextView) finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'll_end_time' and method 'onViewClicked'");
    target.ll_end_time = (LinearLayout) finder.castView(view, R.id.ll_end_time, "field 'll_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.ll_subject, "field 'llSubject' and method 'onViewClicked'");
    target.llSubject = (LinearLayout) finder.castView(view, R.id.ll_subject, "field 'llSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = (TextView) finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onViewClicked'");
    target.llTeacher = (LinearLayout) finder.castView(view, R.id.ll_teacher, "field 'llTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help1, "field 'tvHelp1'");
    target.tvHelp1 = (TextView) finder.castView(view, R.id.tv_help1, "field 'tvHelp1'");
    view = finder.findRequiredView(source, R.id.ll_help1, "field 'llHelp1' and method 'onViewClicked'");
    target.llHelp1 = (LinearLayout) finder.castView(view, R.id.ll_help1, "field 'llHelp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help2, "field 'tvHelp2'");
    target.tvHelp2 = (TextView) finder.castView(view, R.id.tv_help2, "field 'tvHelp2'");
    view = finder.findRequiredView(source, R.id.ll_help2, "field 'llHelp2' and method 'onViewClicked'");
    target.llHelp2 = (LinearLayout) finder.castView(view, R.id.ll_help2, "field 'llHelp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tvClassroom'");
    target.tvClassroom = (TextView) finder.castView(view, R.id.tv_classroom, "field 'tvClassroom'");
    view = finder.findRequiredView(source, R.id.ll_classroom, "field 'llClassroom' and method 'onViewClicked'");
    target.llClassroom = (LinearLayout) finder.castView(view, R.id.ll_classroom, "field 'llClassroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button shares the rows' handler, and onViewClicked tells them apart by view id.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = (Button) finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls each view field in bind order; after this the activity finds these fields null.
   */
  @Override
  public void unbind(T target) {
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
