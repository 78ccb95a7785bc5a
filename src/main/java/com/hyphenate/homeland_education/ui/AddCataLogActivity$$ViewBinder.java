/*
 * Connects the views of AddCataLogActivity's layout to its fields and routes clicks to it. bind
 * looks up each view by resource id through the ButterKnife Finder, casts it to the field's type
 * and stores it on the target. For the start-time, duration, subject and classroom rows and the
 * save button, it also attaches a DebouncingOnClickListener that forwards to target.onViewClicked.
 * unbind sets the same fields back to null, so bind must run before the activity reads any of
 * them.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddCataLogActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.AddCataLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each result is cast and stored before the variable is
    // overwritten, and any listener is attached to that same view right after its cast.
    View view;
    // findRequiredView is the required form of lookup, so a layout that lacks one of these ids
    // makes binding fail here; the string names the field in that failure message.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    // The debouncing listener ignores rapid repeat clicks, so one tap on the row reaches
    // onViewClicked once instead of opening the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_length, "field 'tvTimeLength'");
    target.tvTimeLength = finder.castView(view, R.id.tv_time_length, "field 'tvTimeLength'");
    view = finder.findRequiredView(source, R.id.ll_time_length, "field 'llTimeLength' and method 'onViewClicked'");
    target.llTimeLength = finder.castView(view, R.id.ll_time_length, "field 'llTimeLength'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.ll_subject, "field 'llSubject' and method 'onViewClicked'");
    target.llSubject = finder.castView(view, R.id.ll_subject, "field 'llSubject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    // The teacher and helper rows are bound as fields only and get no click listener;
    // onViewClicked has no case for them either, so tapping them does nothing.
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher'");
    target.llTeacher = finder.castView(view, R.id.ll_teacher, "field 'llTeacher'");
    view = finder.findRequiredView(source, R.id.tv_help1, "field 'tvHelp1'");
    target.tvHelp1 = finder.castView(view, R.id.tv_help1, "field 'tvHelp1'");
    view = finder.findRequiredView(source, R.id.ll_help1, "field 'llHelp1'");
    target.llHelp1 = finder.castView(view, R.id.ll_help1, "field 'llHelp1'");
    view = finder.findRequiredView(source, R.id.tv_help2, "field 'tvHelp2'");
    target.tvHelp2 = finder.castView(view, R.id.tv_help2, "field 'tvHelp2'");
    view = finder.findRequiredView(source, R.id.ll_help2, "field 'llHelp2'");
    target.llHelp2 = finder.castView(view, R.id.ll_help2, "field 'llHelp2'");
    view = finder.findRequiredView(source, R.id.tv_classroom, "field 'tvClassroom'");
    target.tvClassroom = finder.castView(view, R.id.tv_classroom, "field 'tvClassroom'");
    view = finder.findRequiredView(source, R.id.ll_classroom, "field 'llClassroom' and method 'onViewClicked'");
    target.llClassroom = finder.castView(view, R.id.ll_classroom, "field 'llClassroom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button shares onViewClicked with the picker rows, and the handler tells them apart
    // by view id.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rg_container, ll_price and et_price are the price controls declared further down in the
    // activity.
    view = finder.findRequiredView(source, R.id.rg_container, "field 'rg_container'");
    target.rg_container = finder.castView(view, R.id.rg_container, "field 'rg_container'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind set is nulled here in the same order, which drops the activity's
    // references to its views.
    target.etName = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvTimeLength = null;
    target.llTimeLength = null;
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
    target.rg_container = null;
    target.ll_price = null;
    target.et_price = null;
  }
}
