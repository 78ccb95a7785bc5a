/*
 * Wires EditCataLogActivity's layout to its fields: bind finds each view by id in source, casts it
 * to the field's type and stores it on the target. It also attaches click listeners that all
 * forward to the one onViewClicked(View) method. unbind clears the same nineteen fields, so the
 * activity stops holding the views. bind must run after the layout is inflated, because every
 * lookup is required.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * Generic over T so a subclass of EditCataLogActivity can use the same binding. The fields it
 * writes are package-private on the activity, so the binder has to live in the same package.
 */
public class EditCataLogActivity$$ViewBinder<T extends EditCataLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view later does not affect listeners already attached.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source. A
    // layout missing any of these ids therefore stops binding at that lookup instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on a row
    // opens its picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row and the save button call this same method; the activity tells them
        // apart by v.getId().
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
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onViewClicked'");
    target.llTeacher = finder.castView(view, R.id.ll_teacher, "field 'llTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help1, "field 'tvHelp1'");
    target.tvHelp1 = finder.castView(view, R.id.tv_help1, "field 'tvHelp1'");
    view = finder.findRequiredView(source, R.id.ll_help1, "field 'llHelp1' and method 'onViewClicked'");
    target.llHelp1 = finder.castView(view, R.id.ll_help1, "field 'llHelp1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_help2, "field 'tvHelp2'");
    target.tvHelp2 = finder.castView(view, R.id.tv_help2, "field 'tvHelp2'");
    view = finder.findRequiredView(source, R.id.ll_help2, "field 'llHelp2' and method 'onViewClicked'");
    target.llHelp2 = finder.castView(view, R.id.ll_help2, "field 'llHelp2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // The save button is the only non-row view given a click handler. rg_container, ll_price and
    // et_price below get fields only.
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio group's check-change listener is attached by the activity itself, not here.
    view = finder.findRequiredView(source, R.id.rg_container, "field 'rg_container'");
    target.rg_container = finder.castView(view, R.id.rg_container, "field 'rg_container'");
    view = finder.findRequiredView(source, R.id.ll_price, "field 'll_price'");
    target.ll_price = finder.castView(view, R.id.ll_price, "field 'll_price'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. The click listeners set in
    // bind stay on the views.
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
