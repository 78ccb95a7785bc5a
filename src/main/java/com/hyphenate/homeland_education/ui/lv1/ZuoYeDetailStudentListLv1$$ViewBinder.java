/*
 * Connects the detail screen's eight view fields to the views in an inflated layout and later
 * releases them. bind looks up each id in the source, casts the found view to the field's declared
 * type and stores it on the target. unbind sets the same eight fields back to null. bind has to
 * run after the layout exists and before the activity touches these fields, and no field may be
 * used after unbind.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ZuoYeDetailStudentListLv1$$ViewBinder<T extends ZuoYeDetailStudentListLv1> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is a required one, so a layout that lacks any of these ids makes binding
   * fail, and the quoted field text identifies which view was missing; a view of the wrong class
   * fails in the cast step with the same text.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_teacher_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_content, "field 'tv_teacher_content'"), R.id.tv_teacher_content, "field 'tv_teacher_content'");
    target.rv_teacher_voice = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_teacher_voice, "field 'rv_teacher_voice'"), R.id.rv_teacher_voice, "field 'rv_teacher_voice'");
    target.rv_teacher_image = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_teacher_image, "field 'rv_teacher_image'"), R.id.rv_teacher_image, "field 'rv_teacher_image'");
    target.rv_teacher_video = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_teacher_video, "field 'rv_teacher_video'"), R.id.rv_teacher_video, "field 'rv_teacher_video'");
    target.tv_teacher_create_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_create_time, "field 'tv_teacher_create_time'"), R.id.tv_teacher_create_time, "field 'tv_teacher_create_time'");
    target.rv_student_list = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_student_list, "field 'rv_student_list'"), R.id.rv_student_list, "field 'rv_student_list'");
    target.tv_student_counts = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_student_counts, "field 'tv_student_counts'"), R.id.tv_student_counts, "field 'tv_student_counts'");
    target.swipe_layout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
  }

  /**
   * Only the activity's references are cleared; the views themselves and anything attached to
   * them, such as adapters or the refresh listener, are left as they were.
   */
  @Override public void unbind(T target) {
    target.tv_teacher_content = null;
    target.rv_teacher_voice = null;
    target.rv_teacher_image = null;
    target.rv_teacher_video = null;
    target.tv_teacher_create_time = null;
    target.rv_student_list = null;
    target.tv_student_counts = null;
    target.swipe_layout = null;
  }
}
