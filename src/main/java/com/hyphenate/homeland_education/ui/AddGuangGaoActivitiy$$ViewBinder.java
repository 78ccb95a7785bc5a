/*
 * Wires the views of the advertisement form into an AddGuangGaoActivitiy instance and routes their
 * clicks to its handler methods. bind looks up each view by resource id through the ButterKnife
 * Finder, casts it to the field's widget type and stores it on the target. Clickable views also
 * get a DebouncingOnClickListener that calls either onViewClicked(View) or a dedicated no-argument
 * method. unbind sets the same seventeen fields back to null, so bind must run before the activity
 * reads any of them.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * 发布广告activity的view绑定
 */
public class AddGuangGaoActivitiy$$ViewBinder<T extends AddGuangGaoActivitiy> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails with an error that quotes its description string if the id
     * is absent from the inflated layout. So the layout must contain every id looked up here, and
     * each description must keep naming its field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
        // One View object is both stored as llStartTime and given the click listener, which is why
        // the description names the field and the method together.
        View view_start_time = (View) finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
        target.llStartTime = (LinearLayout) finder.castView(view_start_time, R.id.ll_start_time, "field 'llStartTime'");
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double tap does not open the date picker twice.
        view_start_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // The view itself is passed on, because onViewClicked tells the start date, end
                // date, content and save taps apart by view.getId().
                target.onViewClicked(view);
            }
        });


        // The end-date field keeps its underscore name tv_end_time, and the description string
        // matches it rather than the camel-case style of the other fields.
        target.tv_end_time = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'"), R.id.tv_end_time, "field 'tv_end_time'");
        View view_end_time = (View) finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
        target.llEndTime = (LinearLayout) finder.castView(view_end_time, R.id.ll_end_time, "field 'llEndTime'");
        view_end_time.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The add-picture image is both a stored field and a click target forwarding to the
        // no-argument iv_add_pic.
        View view = (View) finder.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic' and method 'iv_add_pic'");
        target.ivAddPic = (ImageView) finder.castView(view, R.id.iv_add_pic, "field 'ivAddPic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_add_pic();
            }
        });


        // Tapping the delete-picture icon calls ivDeletePic, which resets the picture state on the
        // activity side.
        View view2 = (View) finder.findRequiredView(source, R.id.iv_delete_pic, "field 'ivDeletePic' and method 'ivDeletePic'");
        target.ivDeletePic = (ImageView) finder.castView(view2, R.id.iv_delete_pic, "field 'ivDeletePic'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.ivDeletePic();
            }
        });

        // The title field gets no listener; its text is only read when saving.
        target.etTitle = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'etTitle'"), R.id.et_title, "field 'etTitle'");

        target.tvGuanggaoContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_guanggao_content, "field 'tvGuanggaoContent'"), R.id.tv_guanggao_content, "field 'tvGuanggaoContent'");

        // The content row has a listener but no input of its own; tapping it leads to
        // onViewClicked, which opens the rich text editor.
        View view_guanggao_content = (View) finder.findRequiredView(source, R.id.ll_guanggao_content, "field 'llGuanggaoContent' and method 'onViewClicked'");
        target.llGuanggaoContent = (LinearLayout) finder.castView(view_guanggao_content, R.id.ll_guanggao_content, "field 'llGuanggaoContent'");
        view_guanggao_content.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // The add-video icon forwards to iv_add_video, which either starts the chooser or opens a
        // preview.
        View view_add_video = (View) finder.findRequiredView(source, R.id.iv_add_video, "field 'ivAddVideo' and method 'iv_add_video'");
        target.ivAddVideo = (ImageView) finder.castView(view_add_video, R.id.iv_add_video, "field 'ivAddVideo'");
        view_add_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_add_video();
            }
        });


        View view_delete_video = (View) finder.findRequiredView(source, R.id.iv_delete_video, "field 'ivDeleteVideo' and method 'iv_delete_video'");
        target.ivDeleteVideo = (ImageView) finder.castView(view_delete_video, R.id.iv_delete_video, "field 'ivDeleteVideo'");
        view_delete_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_delete_video();
            }
        });

        // Both radio buttons of the form question and their group rg are bound, but only the group
        // gets a listener, and that listener is attached in the activity.
        target.rbShi = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_shi, "field 'rbShi'"), R.id.rb_shi, "field 'rbShi'");
        target.rbFou = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_fou, "field 'rbFou'"), R.id.rb_fou, "field 'rbFou'");
        target.rg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");

        View view_save = (View) finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = (Button) finder.castView(view_save, R.id.bt_save, "field 'btSave'");
        view_save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // For the show-ad question only the group is bound; the activity matches its buttons by id
        // inside its own listener.
        target.rg_guanggao = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_guanggao, "field 'rg_guanggao'"), R.id.rg_guanggao, "field 'rg_guanggao'");


        // The right-hand icon forwards to iv_right, which asks for confirmation before deleting.
        View view_right = (View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
        target.iv_right = (ImageView) finder.castView(view_right, R.id.iv_right, "field 'iv_right'");
        view_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_right();
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.tvStartTime = null;
        target.llStartTime = null;
        target.tv_end_time = null;
        target.llEndTime = null;
        target.ivAddPic = null;
        target.ivDeletePic = null;
        target.etTitle = null;
        target.tvGuanggaoContent = null;
        target.llGuanggaoContent = null;
        target.ivAddVideo = null;
        target.ivDeleteVideo = null;
        target.rbShi = null;
        target.rbFou = null;
        target.rg = null;
        target.btSave = null;
        target.rg_guanggao = null;
        target.iv_right = null;
    }
}
