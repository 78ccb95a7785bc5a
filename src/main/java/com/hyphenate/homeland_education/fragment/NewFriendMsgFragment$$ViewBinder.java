/*
 * Binds the recyclerView field of NewFriendMsgFragment to the required view with that ID in
 * source, casting it to XRecyclerView. unbind sets the field back to null so the view is no longer
 * referenced.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewFriendMsgFragment$$ViewBinder<T extends NewFriendMsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
