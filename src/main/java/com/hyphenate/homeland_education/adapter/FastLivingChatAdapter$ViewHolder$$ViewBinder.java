/*
 * Binds the name and content views of a chat row to its ViewHolder fields and nulls them on
 * unbind. ButterKnife calls bind from the holder's constructor.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gensee.view.MyTextViewEx;
import com.hyphenate.homeland_education.R;

public class FastLivingChatAdapter$ViewHolder$$ViewBinder<T extends FastLivingChatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Throws if either id is missing; the content view is cast to MyTextViewEx.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
  }

  @Override public void unbind(T target) {
    target.tv_name = null;
    target.tv_content = null;
  }
}
