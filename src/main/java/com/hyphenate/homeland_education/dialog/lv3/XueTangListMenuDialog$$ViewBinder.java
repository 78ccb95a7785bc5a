/*
 * Binds the six menu-row fields of the course menu dialog to their layout views by id, casting
 * each one to the field's LinearLayout type; unbind clears the same six fields.
 */
package com.hyphenate.homeland_education.dialog.lv3;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class XueTangListMenuDialog$$ViewBinder<T extends XueTangListMenuDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with an error naming the field text when the id is missing from the
    // inflated layout, and this includes rows the dialog later hides.
    view = finder.findRequiredView(source, R.id.ll_editor, "field 'll_editor'");
    target.ll_editor = finder.castView(view, R.id.ll_editor, "field 'll_editor'");
    view = finder.findRequiredView(source, R.id.ll_share, "field 'll_share'");
    target.ll_share = finder.castView(view, R.id.ll_share, "field 'll_share'");
    view = finder.findRequiredView(source, R.id.ll_kouling, "field 'll_kouling'");
    target.ll_kouling = finder.castView(view, R.id.ll_kouling, "field 'll_kouling'");
    view = finder.findRequiredView(source, R.id.ll_add_student, "field 'll_add_student'");
    target.ll_add_student = finder.castView(view, R.id.ll_add_student, "field 'll_add_student'");
    view = finder.findRequiredView(source, R.id.ll_add_teacher, "field 'll_add_teacher'");
    target.ll_add_teacher = finder.castView(view, R.id.ll_add_teacher, "field 'll_add_teacher'");
    view = finder.findRequiredView(source, R.id.ll_add_school, "field 'll_add_school'");
    target.ll_add_school = finder.castView(view, R.id.ll_add_school, "field 'll_add_school'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field releases the dialog's references to its views.
    target.ll_editor = null;
    target.ll_share = null;
    target.ll_kouling = null;
    target.ll_add_student = null;
    target.ll_add_teacher = null;
    target.ll_add_school = null;
  }
}
