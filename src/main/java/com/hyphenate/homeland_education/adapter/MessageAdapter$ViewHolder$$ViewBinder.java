/*
 * Fills the @Bind fields of MessageAdapter.ViewHolder for ButterKnife. bind finds each of the
 * seven views by id in the row's view, casts it to the field's type and stores it. unbind sets
 * those same seven fields back to null.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message that names the quoted field when the layout has no
        // view with that id, so every id here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
        // castView converts the found view to the field's declared type, and reports the quoted
        // field name if the view is not of that type.
        target.ivHeadimg = finder.castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_response, "field 'tvResponse'");
        target.tvResponse = finder.castView(view, R.id.tv_response, "field 'tvResponse'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.ll_comment_content, "field 'll_comment_content'");
        target.ll_comment_content = finder.castView(view, R.id.ll_comment_content, "field 'll_comment_content'");
        view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
        target.rl_container = finder.castView(view, R.id.rl_container, "field 'rl_container'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference that bind set, so the holder no longer keeps the row's views.
        target.ivHeadimg = null;
        target.tvName = null;
        target.tvResponse = null;
        target.tvTime = null;
        target.tvContent = null;
        target.ll_comment_content = null;
        target.rl_container=null;
    }
}
