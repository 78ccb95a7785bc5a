/*
 * Binds the edit-homework screen's views to the activity's fields and click handlers. bind looks
 * up each view by resource ID in the source, casts it to the field's type and stores it on the
 * target. It also attaches debounced listeners that call the matching target method. unbind clears
 * the same fields, so it belongs after bind, once the views are no longer used.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyGridView;
import com.hyphenate.homeland_education.widget.MyListView;

public class EditHomeWorkActivity$$ViewBinder<T extends EditHomeWorkActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through findRequiredView with a description of the field or method it
     * serves, so a layout missing any of these IDs makes binding fail rather than leave a null
     * field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view serves both a field and a click handler, so it is looked up once into view and
        // reused for the cast and the listener.
        view = finder.findRequiredView(source, R.id.ll_choose_push, "field 'll_choose_push' and method 'll_choose_push'");
        target.ll_choose_push = finder.castView(view, R.id.ll_choose_push, "field 'll_choose_push'");
        // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one,
        // so a rapid double tap reaches the target method once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.ll_choose_push();
                    }
                });
        target.expandable_push = finder.castView(finder.findRequiredView(source, R.id.expandable_push, "field 'expandable_push'"), R.id.expandable_push, "field 'expandable_push'");
        target.et_content = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        target.gv_picture = finder.castView(finder.findRequiredView(source, R.id.gv_picture, "field 'gv_picture'"), R.id.gv_picture, "field 'gv_picture'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
        target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.tv_title_right();
                    }
                });
        target.gv_video = finder.castView(finder.findRequiredView(source, R.id.gv_video, "field 'gv_video'"), R.id.gv_video, "field 'gv_video'");
        target.bt_recoder = finder.castView(finder.findRequiredView(source, R.id.bt_recoder, "field 'bt_recoder'"), R.id.bt_recoder, "field 'bt_recoder'");
        target.listview_voice = finder.castView(finder.findRequiredView(source, R.id.listview_voice, "field 'listview_voice'"), R.id.listview_voice, "field 'listview_voice'");
        target.tv_subject = finder.castView(finder.findRequiredView(source, R.id.tv_subject, "field 'tv_subject'"), R.id.tv_subject, "field 'tv_subject'");
        target.tv_deadline = finder.castView(finder.findRequiredView(source, R.id.tv_deadline, "field 'tv_deadline'"), R.id.tv_deadline, "field 'tv_deadline'");
        target.voice_recorder = finder.castView(finder.findRequiredView(source, R.id.voice_recorder, "field 'voice_recorder'"), R.id.voice_recorder, "field 'voice_recorder'");
        // Only a click handler is wanted for ll_choose_subject and ll_choose_deadline, so these
        // views are neither cast nor stored on the target.
        view = finder.findRequiredView(source, R.id.ll_choose_subject, "method 'll_choose_subject'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.ll_choose_subject();
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_choose_deadline, "method 'll_choose_deadline'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.ll_choose_deadline();
                    }
                });
    }


    /**
     * Nulls exactly the eleven fields bind assigned; the listeners set in bind stay on their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.ll_choose_push = null;
        target.expandable_push = null;
        target.et_content = null;
        target.gv_picture = null;
        target.tv_title_right = null;
        target.gv_video = null;
        target.bt_recoder = null;
        target.listview_voice = null;
        target.tv_subject = null;
        target.tv_deadline = null;
        target.voice_recorder = null;
    }
}
