/*
 * Binds the message list's recycler view and the title's right-hand text, routing that text's
 * clicks to tv_title_right, and clears both fields in unbind.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XueTangUnReadLv3Activity$$ViewBinder<T extends XueTangUnReadLv3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerview = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    View view;
    // The title text is both stored and given a debounced click listener, so one lookup serves the
    // field and the confirm-clear handler.
    view = (View) finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_title_right();
      }
    });
  }

  /**
   * Only field references are cleared; the click listener stays on the view.
   */
  @Override
  public void unbind(T target) {
    target.recyclerview = null;
    target.tv_title_right = null;
  }
}
