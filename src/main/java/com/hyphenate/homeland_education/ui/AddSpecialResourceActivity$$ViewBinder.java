/*
 * Connects AddSpecialResourceActivity to its layout. bind looks up each required view by id and
 * casts it into the matching target field. It also wires the publish button to target.btPublish()
 * through a debouncing click listener. unbind clears the same fields, so the target keeps no view
 * references afterwards.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyGridView;

public class AddSpecialResourceActivity$$ViewBinder<T extends AddSpecialResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // ButterKnife's findRequiredView throws with the given description if the id is not in the
    // inflated layout, so every id here must exist there.
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.rv_grade, "field 'rvGrade'");
    target.rvGrade = finder.castView(view, R.id.rv_grade, "field 'rvGrade'");
    view = finder.findRequiredView(source, R.id.rv_subject, "field 'rvSubject'");
    target.rvSubject = finder.castView(view, R.id.rv_subject, "field 'rvSubject'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'btPublish'");
    target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap starts only one publish attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btPublish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etTitle = null;
    target.gridView = null;
    target.rvGrade = null;
    target.rvSubject = null;
    target.rv_tags = null;
    target.btPublish = null;
  }
}
