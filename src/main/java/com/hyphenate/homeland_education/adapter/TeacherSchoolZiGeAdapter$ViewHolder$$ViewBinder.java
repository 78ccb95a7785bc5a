/*
 * Fills the seven view fields of a TeacherSchoolZiGeAdapter.ViewHolder from an inflated row, and
 * clears them again. ButterKnife.bind in the holder's constructor leads to bind, which looks up
 * each id with findRequiredView and casts it to the field's declared type. Unbind sets the same
 * seven fields back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class TeacherSchoolZiGeAdapter$ViewHolder$$ViewBinder<T extends TeacherSchoolZiGeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a row layout that lacks any of these ids makes the finder throw
   * instead of leaving a field null. The description string only names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_teacher_card, "field 'iv_teacher_card'");
    target.iv_teacher_card = (ImageView) finder.castView(view, R.id.iv_teacher_card, "field 'iv_teacher_card'");
    view = (View) finder.findRequiredView(source, R.id.tv_grade, "field 'tv_grade'");
    target.tv_grade = (TextView) finder.castView(view, R.id.tv_grade, "field 'tv_grade'");
    view = (View) finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'");
    target.tv_subject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tv_subject'");
    view = (View) finder.findRequiredView(source, R.id.bt_tongguo_zige, "field 'bt_tongguo_zige'");
    target.bt_tongguo_zige = (Button) finder.castView(view, R.id.bt_tongguo_zige, "field 'bt_tongguo_zige'");
    view = (View) finder.findRequiredView(source, R.id.bt_jujue_zige, "field 'bt_jujue_zige'");
    target.bt_jujue_zige = (Button) finder.castView(view, R.id.bt_jujue_zige, "field 'bt_jujue_zige'");
    view = (View) finder.findRequiredView(source, R.id.ll_zige_container, "field 'll_zige_container'");
    target.ll_zige_container = (LinearLayout) finder.castView(view, R.id.ll_zige_container, "field 'll_zige_container'");
    view = (View) finder.findRequiredView(source, R.id.tv_workyear, "field 'tv_workyear'");
    target.tv_workyear = (TextView) finder.castView(view, R.id.tv_workyear, "field 'tv_workyear'");
  }

  /**
   * Drops the references so the holder no longer keeps the row's views. The fields stay null until
   * bind runs again.
   */
  @Override public void unbind(T target) {
    target.iv_teacher_card = null;
    target.tv_grade = null;
    target.tv_subject = null;
    target.bt_tongguo_zige = null;
    target.bt_jujue_zige = null;
    target.ll_zige_container = null;
    target.tv_workyear = null;
  }
}
