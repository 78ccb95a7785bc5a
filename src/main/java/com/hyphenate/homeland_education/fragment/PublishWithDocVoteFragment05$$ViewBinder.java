/*
 * Copies the layout's listview into the fragment's field, failing if that id is missing. unbind
 * sets the field back to null so the fragment drops the old view.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class PublishWithDocVoteFragment05$$ViewBinder<T extends PublishWithDocVoteFragment05> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.listview = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.listview, "field 'listview'"), R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
