/*
 * Connects GroupAllUserActivity's annotated fields and its click method to views in the inflated
 * layout. bind looks up four required views by id, casts each one to its field type and assigns it
 * to the target. It also sends clicks on the title-right view to the target's tv_title_right
 * method. unbind sets the same four fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class GroupAllUserActivity$$ViewBinder<T extends GroupAllUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.indexableLayout, "field 'indexableLayout'");
    target.indexableLayout = finder.<IndexableLayout>castView(view, R.id.indexableLayout, "field 'indexableLayout'");
    view = finder.findRequiredView(source, R.id.searchview, "field 'mSearchView'");
    target.mSearchView = finder.<SearchView>castView(view, R.id.searchview, "field 'mSearchView'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgressBar'");
    target.mProgressBar = finder.<FrameLayout>castView(view, R.id.progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.<TextView>castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    // The debouncing listener filters out rapid repeated clicks, so one tap starts at most one
    // edit or delete step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.tv_title_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields means the target no longer holds references to the views once it is
    // unbound.
    target.indexableLayout = null;
    target.mSearchView = null;
    target.mProgressBar = null;
    target.tv_title_right = null;
  }
}
