/*
 * Connects VoteCommitLandSapeFragement to its layout. bind fetches the title TextView and the
 * answers RadioGroup by id into the target's fields, then attaches debouncing click listeners that
 * call iv_close and bt_commit, so a quick double tap runs the handler once. Every lookup requires
 * its id to exist in the layout. unbind sets both fields to null, and the click listeners remain
 * on their views.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class VoteCommitLandSapeFragement$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.VoteCommitLandSapeFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vote_title, "field 'tv_vote_title'");
    target.tv_vote_title = finder.castView(view, R.id.tv_vote_title, "field 'tv_vote_title'");
    view = finder.findRequiredView(source, R.id.rg_vote_answers, "field 'rg_vote_answers'");
    target.rg_vote_answers = finder.castView(view, R.id.rg_vote_answers, "field 'rg_vote_answers'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_vote_title = null;
    target.rg_vote_answers = null;
  }
}
