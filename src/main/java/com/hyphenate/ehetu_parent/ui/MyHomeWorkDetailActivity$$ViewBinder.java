/*
 * Copies ten views from the homework detail layout into the activity's fields by resource id, and
 * attaches a click handler to the redo button that calls the activity's bt_redo method. bind must
 * run before the activity reads any of these fields. unbind sets the same ten fields back to null.
 */
package com.hyphenate.ehetu_parent.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.recoder.VoiceButton;
import com.hyphenate.homeland_education.widget.MyGridView;

public class MyHomeWorkDetailActivity$$ViewBinder<T extends MyHomeWorkDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is not in the inflated layout, and the quoted text
        // names the field in that error. castView then checks that the view has the declared type.
        target.tv_tips = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'"),R.id.tv_tips, "field 'tv_tips'");
        target.mTvContent = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
        target.mLlVoiceContainer = (LinearLayout) finder.castView( (View) finder.findRequiredView(source, R.id.ll_voice_container, "field 'mLlVoiceContainer'"), R.id.ll_voice_container, "field 'mLlVoiceContainer'");
        target.mGridPicture = (MyGridView) finder.castView( (View) finder.findRequiredView(source,R.id.grid_picture, "field 'mGridPicture'"), R.id.grid_picture, "field 'mGridPicture'");
        target.ll_video_container = (LinearLayout) finder.castView((View) finder.findRequiredView( source, R.id.ll_video_container, "field 'll_video_container'"),R.id.ll_video_container, "field 'll_video_container'");
        target.ll_show_stu_comment = (LinearLayout) finder.castView((View) finder.findRequiredView( source, R.id.ll_show_stu_comment, "field 'll_show_stu_comment'"), R.id.ll_show_stu_comment, "field 'll_show_stu_comment'");
        target.tv_comment_level = (TextView) finder.castView((View) finder.findRequiredView( source, R.id.tv_comment_level, "field 'tv_comment_level'"), R.id.tv_comment_level, "field 'tv_comment_level'");
        target.tv_comment_content = (TextView) finder.castView((View) finder.findRequiredView( source, R.id.tv_comment_content, "field 'tv_comment_content'"), R.id.tv_comment_content, "field 'tv_comment_content'");
        target.comment_voice_bt = (VoiceButton) finder.castView((View) finder.findRequiredView( source, R.id.comment_voice_bt, "field 'comment_voice_bt'"), R.id.comment_voice_bt, "field 'comment_voice_bt'");
        // The redo view is held in a local so that one lookup serves both the field assignment and
        // the click listener. That is why the description names both the field and the method.
        View view = (View) finder.findRequiredView(source, R.id.bt_redo, "field 'bt_redo' and method 'bt_redo'");
        target.bt_redo = (Button) finder.castView( view, R.id.bt_redo, "field 'bt_redo'");
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap does not start the redo screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bt_redo();
            }
        });
    }

    @Override
    public void unbind (T target){
        // Only the field references are cleared. The click listener set in bind stays on the redo
        // button view itself.
        target.tv_tips = null;
        target.mTvContent = null;
        target.mLlVoiceContainer = null;
        target.mGridPicture = null;
        target.ll_video_container = null;
        target.ll_show_stu_comment = null;
        target.tv_comment_level = null;
        target.tv_comment_content = null;
        target.comment_voice_bt = null;
        target.bt_redo = null;
    }
}
