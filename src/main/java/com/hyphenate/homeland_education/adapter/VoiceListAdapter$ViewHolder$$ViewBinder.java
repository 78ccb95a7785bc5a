/*
 * Binds the two views of a voice list row into the VoiceListAdapter.ViewHolder fields, and clears
 * them again when unbinding. Bind must run before the holder is used.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class VoiceListAdapter$ViewHolder$$ViewBinder<T extends VoiceListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error ButterKnife raises when the layout lacks this
    // id.
    view = finder.findRequiredView(source, R.id.voice_button, "field 'voice_button'");
    target.voice_button = finder.castView(view, R.id.voice_button, "field 'voice_button'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
  }

  @Override public void unbind(T target) {
    target.voice_button = null;
    target.tv_delete = null;
  }
}
