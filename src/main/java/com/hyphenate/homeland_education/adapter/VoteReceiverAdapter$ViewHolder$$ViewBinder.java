/*
 * Looks up the name and status text views of a vote row by id and stores them in
 * VoteReceiverAdapter.ViewHolder. Unbind sets them back to null so the holder keeps no views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class VoteReceiverAdapter$ViewHolder$$ViewBinder<T extends VoteReceiverAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vote_name_tv, "field 'voteNameTv'");
    target.voteNameTv = finder.castView(view, R.id.vote_name_tv, "field 'voteNameTv'");
    view = finder.findRequiredView(source, R.id.vote_status_tv, "field 'voteStatusTv'");
    target.voteStatusTv = finder.castView(view, R.id.vote_status_tv, "field 'voteStatusTv'");
  }

  /**
   * Clearing both fields drops the holder's references to the row once the row is no longer bound.
   */
  @Override public void unbind(T target) {
    target.voteNameTv = null;
    target.voteStatusTv = null;
  }
}
