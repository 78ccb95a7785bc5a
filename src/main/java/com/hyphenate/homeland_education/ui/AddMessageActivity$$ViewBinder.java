/*
 * Binds AddMessageActivity's title-bar text view and emoji-aware edit text from the source by id,
 * failing with the given field description if either view is absent. unbind nulls both fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.ContainsEmojiEditText;

public class AddMessageActivity$$ViewBinder<T extends AddMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tv_title_right = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right'"), R.id.tv_title_right, "field 'tv_title_right'");
    target.et_message = (ContainsEmojiEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_message, "field 'et_message'"), R.id.et_message, "field 'et_message'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title_right = null;
    target.et_message = null;
  }
}
