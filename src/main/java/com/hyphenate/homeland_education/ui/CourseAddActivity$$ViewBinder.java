/*
 * Ties the course-adding screen's views to a CourseAddActivity's fields and sends their clicks to
 * its handler methods. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target. Where a handler is named, bind also attaches a debouncing click
 * listener. unbind clears the same seventeen fields, so it should run only on a target that bind
 * has already filled.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyKeyBoardView;

public class CourseAddActivity$$ViewBinder<T extends CourseAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup. Each listener captures target rather than
        // view, so reusing it does not change which handler a click reaches.
        View view;
        // findRequiredView throws an exception carrying the quoted description when the id is
        // absent. A layout missing any of these ids therefore fails here, not later through a null
        // field.
        view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
        // castView checks the view against the field's declared type. A mismatch between the
        // layout and the field raises an error that names the field.
        target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
        view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
        target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'etPrice' and method 'et_price'");
        target.etPrice = finder.castView(view, R.id.et_price, "field 'etPrice'");
        // The price box gets a click listener as well as a field, so each tap calls et_price,
        // which attaches the number keyboard. DebouncingOnClickListener drops a repeated tap that
        // arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.et_price();
            }
        });
        view = finder.findRequiredView(source, R.id.rv_grade, "field 'rvGrade'");
        target.rvGrade = finder.castView(view, R.id.rv_grade, "field 'rvGrade'");
        view = finder.findRequiredView(source, R.id.rv_subject, "field 'rvSubject'");
        target.rvSubject = finder.castView(view, R.id.rv_subject, "field 'rvSubject'");
        view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
        target.rg = finder.castView(view, R.id.rg, "field 'rg'");
        view = finder.findRequiredView(source, R.id.tv_tip_kecheng, "field 'tvTipKecheng'");
        target.tvTipKecheng = finder.castView(view, R.id.tv_tip_kecheng, "field 'tvTipKecheng'");
        view = finder.findRequiredView(source, R.id.ll_editor_kecheng_des, "field 'llEditorKechengDes' and method 'onViewClicked'");
        target.llEditorKechengDes = finder.castView(view, R.id.ll_editor_kecheng_des, "field 'llEditorKechengDes'");
        // All three editor rows and the publish button call the same onViewClicked. Each passes
        // the clicked view so the handler can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip_teacher, "field 'tvTipTeacher'");
        target.tvTipTeacher = finder.castView(view, R.id.tv_tip_teacher, "field 'tvTipTeacher'");
        view = finder.findRequiredView(source, R.id.ll_editor_teacher_des, "field 'llEditorTeacherDes' and method 'onViewClicked'");
        target.llEditorTeacherDes = finder.castView(view, R.id.ll_editor_teacher_des, "field 'llEditorTeacherDes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tip_indextree, "field 'tvTipIndextree'");
        target.tvTipIndextree = finder.castView(view, R.id.tv_tip_indextree, "field 'tvTipIndextree'");
        view = finder.findRequiredView(source, R.id.ll_editor_indextree_des, "field 'llEditorIndextreeDes' and method 'onViewClicked'");
        target.llEditorIndextreeDes = finder.castView(view, R.id.ll_editor_indextree_des, "field 'llEditorIndextreeDes'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_publish, "field 'btPublish' and method 'onViewClicked'");
        target.btPublish = finder.castView(view, R.id.bt_publish, "field 'btPublish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboardView'");
        target.keyboardView = finder.castView(view, R.id.keyboard_view, "field 'keyboardView'");
        view = finder.findRequiredView(source, R.id.tv_choose_school, "field 'tv_choose_school'");
        target.tv_choose_school = finder.castView(view, R.id.tv_choose_school, "field 'tv_choose_school'");
        view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
        target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
        view = finder.findRequiredView(source, R.id.rg_shifougongkai, "field 'rg_shifougongkai'");
        target.rg_shifougongkai = finder.castView(view, R.id.rg_shifougongkai, "field 'rg_shifougongkai'");
        // This row is used only for its click, so no field is assigned. Its listener calls
        // ll_choose_school.
        view = finder.findRequiredView(source, R.id.ll_choose_school, "method 'll_choose_school'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_choose_school();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etTitle = null;
        target.gridView = null;
        target.etPrice = null;
        target.rvGrade = null;
        target.rvSubject = null;
        target.rg = null;
        target.tvTipKecheng = null;
        target.llEditorKechengDes = null;
        target.tvTipTeacher = null;
        target.llEditorTeacherDes = null;
        target.tvTipIndextree = null;
        target.llEditorIndextreeDes = null;
        target.btPublish = null;
        target.keyboardView = null;
        target.tv_choose_school = null;
        target.rv_tags = null;
        target.rg_shifougongkai = null;
    }
}
