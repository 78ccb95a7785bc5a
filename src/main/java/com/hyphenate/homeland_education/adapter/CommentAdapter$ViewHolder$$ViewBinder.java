/*
 * Fills the four view fields of a CommentAdapter.ViewHolder, a rating bar and three text views,
 * from a root view, and nulls them again in unbind. Each id is looked up with findRequiredView,
 * which throws when the layout lacks it, and then cast to the field's declared type. The quoted
 * field name is used only in that error message.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class CommentAdapter$ViewHolder$$ViewBinder<T extends CommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rt_score, "field 'rt_score'");
    target.rt_score = (RatingBar) finder.castView(view, R.id.rt_score, "field 'rt_score'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = (TextView) finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = (TextView) finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = (TextView) finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
  }

  @Override public void unbind(T target) {
    target.rt_score = null;
    target.tv_username = null;
    target.tv_time = null;
    target.tv_comment = null;
  }
}
