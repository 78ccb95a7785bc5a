/*
 * Connects VoteQueryLandScapeFragement to its layout. bind looks up the title and status TextViews
 * by id and stores them in the target, then attaches a debouncing click listener to the close view
 * that calls iv_close. Each id must be present in the layout. unbind sets both text fields back to
 * null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class VoteQueryLandScapeFragement$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.VoteQueryLandScapeFragement> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_vote_title, "field 'tv_vote_title'");
    target.tv_vote_title = finder.castView(view, R.id.tv_vote_title, "field 'tv_vote_title'");
    view = finder.findRequiredView(source, R.id.tv_vote_status, "field 'tv_vote_status'");
    target.tv_vote_status = finder.castView(view, R.id.tv_vote_status, "field 'tv_vote_status'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'iv_close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_close();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_vote_title = null;
    target.tv_vote_status = null;
  }
}
